/*
 * Shows a list of airports taken from the launching intent, returns the tapped one to the caller
 * as the activity result, and closes.
 */
package br.com.obsanor.infraero.aeroperto.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import br.com.obsanor.infraero.aeroperto.R;
import br.com.obsanor.infraero.aeroperto.customclasses.AeroportoAdapter;
import br.com.obsanor.infraero.aeroperto.domain.AeroportosInfraero;

/**
 * Lists the airports passed as "aeroportosinfraero"; a tap returns the airport as "aeroporto".
 */
public class EscolherAeroportoActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.escolher_aeroporto_activity);

		// Precondition: the starting intent carries this extra, because the list is read from it
		// at once.
		AeroportosInfraero aeroportosInfraero = (AeroportosInfraero) getIntent().getSerializableExtra("aeroportosinfraero");
		final AeroportoAdapter aeroportoAdapter = new AeroportoAdapter(this, aeroportosInfraero.getListaDeAeroportos());

		ListView listaDeAeroportos = (ListView) findViewById(R.id.content_listview);
		listaDeAeroportos.setAdapter(aeroportoAdapter);
		listaDeAeroportos.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent data = new Intent();
				// Reading the item through the adapter keeps the returned airport the same object
				// as the row drawn at that position.
				data.putExtra("aeroporto", aeroportoAdapter.getItem(position));
				// The result is set before finish(), so the caller receives RESULT_OK with this
				// intent when the screen closes.
				setResult(RESULT_OK, data);
				finish();
			}
		});
	}
}
