/*
 * An EditText that reports its whole text to a DataFilter after every edit, so a screen can filter
 * again as the user types.
 */
package br.com.obsanor.infraero.aeroperto.customclasses;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Search box that tells its DataFilter every change of its text.
 */
public class CustomFontEditText extends EditText {

	public interface DataFilter {
		public void onDataChanged(String text);
	}

	private DataFilter dataFilter;

	public CustomFontEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The watcher is added once, in the constructor. Only afterTextChanged acts, and it passes
		// the full current text rather than the changed range.
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				// Until setDataFilter is called, edits are ignored, and text typed before then is
				// not reported later.
				if (dataFilter != null) {
					dataFilter.onDataChanged(s.toString());
				}
			}
		});
	}

	public void setDataFilter(DataFilter dataFilter) {
		this.dataFilter = dataFilter;
	}
}
