/*
 * Shows the tour screen; its start button opens PesquisarActivity and finishes this activity, so
 * going back from the search screen skips the tour.
 */
package br.com.obsanor.infraero.aeroperto.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import br.com.obsanor.infraero.aeroperto.R;

public class TourActivity extends Activity {

	ImageButton botaoIniciar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tour_activity);
		
		botaoIniciar = (ImageButton) findViewById(R.id.botao_iniciar);
		
		botaoIniciar.setOnClickListener(
				new View.OnClickListener() {  
			public void onClick(View v) {
				Intent intent = new Intent(TourActivity.this.getApplicationContext(), PesquisarActivity.class);
				TourActivity.this.startActivity(intent);
				finish();
			}
		});
	}
	
}
