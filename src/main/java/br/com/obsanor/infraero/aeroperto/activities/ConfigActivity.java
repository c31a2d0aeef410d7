/*
 * Shows a single switch for turning notifications on or off and keeps its state in the private
 * preference file "configActivity". Each resume loads the stored value into the switch, the
 * checked-change listener copies every toggle into a field, and each pause writes that field back.
 */
package br.com.obsanor.infraero.aeroperto.activities;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import br.com.obsanor.infraero.aeroperto.R;
import br.com.obsanor.infraero.aeroperto.customclasses.CustomSwitch;

public class ConfigActivity extends Activity implements
		CustomSwitch.OnChangeAttemptListener , CompoundButton.OnCheckedChangeListener {

	CustomSwitch switchNotificacoes;
	/**
	 * Only this field is saved on pause, so it must follow the switch through onCheckedChanged.
	 */
	private boolean notificacoesLigadas = false;

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.config_activity);

		// Ocultando a imagem de configuração (pois nesta page não se pode clicka-la)
		ImageView ivConfig = (ImageView) findViewById(R.id.btn_config);
		ivConfig.setVisibility(View.GONE);

		// Inicializando o switch
		switchNotificacoes = (CustomSwitch) findViewById(R.id.switch1);
		// Registered before onResume calls setChecked, so loading the stored value also passes
		// through onCheckedChanged and sets the field to that same value.
		switchNotificacoes.setOnCheckedChangeListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Obtendo as preferencias existentes
		SharedPreferences prefs = getSharedPreferences("configActivity", MODE_PRIVATE);
		// When nothing has been saved yet the key is missing and defaults to true, so
		// notifications start switched on.
		notificacoesLigadas = prefs.getBoolean("notificacoesLigadas", true);

		switchNotificacoes.setChecked(notificacoesLigadas);
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Guardando as opções atuais
		SharedPreferences prefs = getSharedPreferences("configActivity", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean("notificacoesLigadas", notificacoesLigadas);
		// commit writes synchronously, so the value is stored before onPause returns.
		editor.commit();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	public void clickedVoltar(final View v){

		// Finishing runs onPause, which saves the current switch state.
		finish();
	}

	public void clickedConfig(final View v){

	}

	@Override
	public void onChangeAttempted(boolean isChecked) {
		
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked){
			notificacoesLigadas = true;
		}else{
			notificacoesLigadas = false;
		}
	}

}
