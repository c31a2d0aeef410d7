package br.com.obsanor.infraero.aeroperto.customclasses;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off switch of the settings screen; a tap toggles it.
 */
public class CustomSwitch extends CompoundButton {

	public interface OnChangeAttemptListener {
		public void onChangeAttempted(boolean isChecked);
	}

	public CustomSwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
