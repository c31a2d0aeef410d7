/*
 * Runs the search screen where the user sets a departure airport, a flight type and an amount of
 * free time, then opens the results screen. The airport is picked either automatically, as the
 * first airport after sorting by the user's location, or manually on the picker screen. Choosing
 * an airport starts two lookups: establishments come from AeroportoService through mReceiver, and
 * nearby places come from a TripAdvisor task. The flags buscandoEstabelecimentos,
 * buscandoArredores and irParaTelaDeResultados are shared by both callbacks, so pressing OK while
 * a lookup is pending waits and the finishing callbacks open results. Choices are written to
 * SharedPreferences on every pause.
 */
package br.com.obsanor.infraero.aeroperto.activities;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import br.com.obsanor.infraero.aeroperto.R;
import br.com.obsanor.infraero.aeroperto.controllers.ResultDataController;
import br.com.obsanor.infraero.aeroperto.customclasses.EscolherTipoVooDialogFragment;
import br.com.obsanor.infraero.aeroperto.customclasses.TimePickerFragment;
import br.com.obsanor.infraero.aeroperto.domain.AeroportoDomain;
import br.com.obsanor.infraero.aeroperto.domain.AeroportosInfraero;
import br.com.obsanor.infraero.aeroperto.domain.EstabelecimentoDomain;
import br.com.obsanor.infraero.aeroperto.domain.EstabelecimentosDoAeroporto;
import br.com.obsanor.infraero.aeroperto.domain.OpcoesDoUsuario;
import br.com.obsanor.infraero.aeroperto.domain.comparators.AeroportoPositionComparator;
import br.com.obsanor.infraero.aeroperto.enums.TipoDeEmbarque;
import br.com.obsanor.infraero.aeroperto.enums.TipoDeServico;
import br.com.obsanor.infraero.aeroperto.location.UserLocationManager;
import br.com.obsanor.infraero.aeroperto.receivers.MyResultReceiver;
import br.com.obsanor.infraero.aeroperto.services.AeroportoService;
import br.com.obsanor.infraero.aeroperto.services.ServiceStatus;
import br.com.obsanor.infraero.aeroperto.tripadvisor.TripAdvisorAsyncTask;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.MapLocations;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collections;
import java.util.List;

/**
 * Gets time-picker results, service replies, location updates, flight-type dialog clicks and
 * TripAdvisor completions, all as callbacks on this one activity.
 */
public class PesquisarActivity extends FragmentActivity 
		implements TimePickerDialog.OnTimeSetListener, MyResultReceiver.Receiver, LocationListener,
					EscolherTipoVooDialogFragment.EscolherTipoVooDialogListener, 
					TripAdvisorAsyncTask.OnPostExecuteListener<Object> {

	private TextView tvNomeAeroporto;
	private ImageButton ibEscolherAeroporto;
	private TextView tvTipoVoo;
	private ImageButton ibEscolherTipoVoo;
	private TextView tvTempoLivre;
	private ImageButton ibEscolherTempoLivre;
	private ImageButton ibOK;
	/**
	 * Banner for lost connectivity, shown by showToastSemInternet and hidden again 5 seconds
	 * later.
	 */
	RelativeLayout semInternet;

	private String nomeAeroportoEscolhido;
	/**
	 * An id of 0 or null means no airport is chosen, and the OK button refuses to continue in that
	 * case.
	 */
	private Long idAeroportoEscolhido;
	/**
	 * Coordinates can be null when the airport has none; null or 0 in either one skips the
	 * TripAdvisor lookup.
	 */
	private Float latitudeAeroportoEscolhido;
	private Float longitudeAeroportoEscolhido;
	private String tipoVooEscolhido;
	/**
	 * 0 for nacional and 1 for internacional; the value is passed to TipoDeEmbarque.get when
	 * building results.
	 */
	private Integer idTipoVooEscolhido;
	private String tempoLivreEscolhido;
	/**
	 * Hour and minute of free time, sent to results as total minutes, so the default 2h 00m
	 * becomes 120.
	 */
	private Integer tempoLivreEscolhidoHORA;
	private Integer tempoLivreEscolhidoMIN;

	/**
	 * Stays null until the service replies with a non-empty list; the list is also re-sorted in
	 * place by user position.
	 */
	List<AeroportoDomain> listaDeAeroportos;
	/**
	 * Cleared when a new request is sent, and stays null if the reply is empty or fails.
	 */
	List<EstabelecimentoDomain> listaDeEstabelecimentos;
	MapLocations mapLocations;

	private MyResultReceiver mReceiver;
	private Handler handler;
	
	private UserLocationManager userLocationManager;
	/**
	 * Counts consecutive location updates that brought no change; at 5, location updates are
	 * stopped.
	 */
	private int contadorDeLocalizacaoEstavel = 0;

	/**
	 * Once true, onResume no longer resets the airport or restarts location updates.
	 */
	private boolean escolheuAeroportoManualmente = false;
	private boolean buscandoEstabelecimentos = false;
	private boolean buscandoArredores = false;
	private TripAdvisorAsyncTask tripAdvisorAsyncTask;
	/**
	 * Set when OK is pressed while data is still loading; the lookup callbacks open results and
	 * clear it.
	 */
	private boolean irParaTelaDeResultados = false;
	
	protected static final int ESCOLHER_AEROPORTO_REQUEST_CODE = 0;
	protected static final int DADOS_TELA_RESULTADOS_REQUEST_CODE = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.pesquisa_activity);
		
		handler = new Handler();
		// The receiver is built on this activity's Handler and gets this activity as its target,
		// so service replies come back to onReceiveResult.
		setmReceiver(new MyResultReceiver(handler));
		
		userLocationManager = UserLocationManager.getInstance();
		LocationManager locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
		// The shared location manager is prepared with this activity, which implements
		// LocationListener and reacts in onLocationChanged.
		userLocationManager.prepareManager(this, locationManager);
		
		tvNomeAeroporto = (TextView) findViewById(R.id.nome_aeroporto);
		ibEscolherAeroporto = (ImageButton) findViewById(R.id.escolher_aeroporto);
		
        // If the airport list has not arrived yet, a click only requests it again, and the user
        // must click once more after the reply to open the picker.
        final View.OnClickListener aeroportoList = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if (listaDeAeroportos != null) {
					
					Intent intentEscolherAeroporto = new Intent(getApplicationContext(), EscolherAeroportoActivity.class);
					AeroportosInfraero aeroportosInfraero = new AeroportosInfraero();
					aeroportosInfraero.setListaDeAeroportos(listaDeAeroportos);
					Bundle bundle = new Bundle();
					// The list is wrapped in AeroportosInfraero so it can travel as one
					// Serializable extra under "aeroportosinfraero".
					bundle.putSerializable("aeroportosinfraero", aeroportosInfraero);
	        		intentEscolherAeroporto.putExtras(bundle);
	        		
					startActivityForResult(intentEscolherAeroporto, ESCOLHER_AEROPORTO_REQUEST_CODE);
				}
				else {
					getAeroportosInfraeroFromServerDB();
				}
			}
		};
        
		tvNomeAeroporto.setOnClickListener(aeroportoList);
		ibEscolherAeroporto.setOnClickListener(aeroportoList);

		tvTipoVoo = (TextView) findViewById(R.id.tipo_voo);
		ibEscolherTipoVoo = (ImageButton) findViewById(R.id.escolher_tipo_voo);

        final View.OnClickListener tipoVooList = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showEscolherTipoVooDialog();
			}
		};
		
		tvTipoVoo.setOnClickListener(tipoVooList);
		ibEscolherTipoVoo.setOnClickListener(tipoVooList);
		
		tvTempoLivre = (TextView) findViewById(R.id.tempo_livre);
		ibEscolherTempoLivre = (ImageButton) findViewById(R.id.escolher_tempo_livre);

        final View.OnClickListener tempoLivreList = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showTimePickerDialog();
			}
		};
		
		tvTempoLivre.setOnClickListener(tempoLivreList);
		ibEscolherTempoLivre.setOnClickListener(tempoLivreList);
		
		ibOK = (ImageButton) findViewById(R.id.botao_ok);
		ibOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if (idAeroportoEscolhido != null && !idAeroportoEscolhido.equals(0L)) {
					
					// Lookups are still running, so only the flag is set; whichever callback
					// finishes with the other lookup idle opens results.
					if (buscandoArredores || buscandoEstabelecimentos) {
						
						irParaTelaDeResultados = true;
						
						// The button is disabled while waiting, so repeated taps can't start more
						// requests; the callbacks re-enable it.
						ibOK.setClickable(false);
						ibOK.setBackgroundResource(R.drawable.botao_ok_animation);
						AnimationDrawable botaoOKAnimation = (AnimationDrawable) ibOK.getBackground();
						botaoOKAnimation.start();
					}
					else if (listaDeEstabelecimentos == null && mapLocations == null) {
						getListaDeEstabelecimentosDoAeroporto(idAeroportoEscolhido);
						loadTripAdvisorData();
						irParaTelaDeResultados = true;
						
						ibOK.setClickable(false);
						ibOK.setBackgroundResource(R.drawable.botao_ok_animation);
						AnimationDrawable botaoOKAnimation = (AnimationDrawable) ibOK.getBackground();
						botaoOKAnimation.start();
					}
					else {
						// At least one result is present and nothing is pending, so results open
						// at once, possibly with the other result null.
						irParaTelaDeResultados();
					}
				}
				else {
					Toast.makeText(
							getApplicationContext(), 
							"Selecione um aeroporto primeiro!", 
							Toast.LENGTH_SHORT)
						.show();
				}
			}
		});
		
		semInternet = (RelativeLayout) findViewById(R.id.sem_internet);
		
		// Defaults before any choice: national flight and 2 hours of free time.
		tipoVooEscolhido = "nacional";
		idTipoVooEscolhido = 0;
		tvTipoVoo.setText(tipoVooEscolhido);
		
		tempoLivreEscolhido = "2h 00m";
		tempoLivreEscolhidoHORA = 2;
		tempoLivreEscolhidoMIN = 0;
		tvTempoLivre.setText(tempoLivreEscolhido);
	}

	private synchronized void irParaTelaDeResultados() {
		Intent intentResultado = new Intent(getApplicationContext(), ResultActivity.class);
		Bundle bundle = new Bundle();

		ResultDataController resultDataController = new ResultDataController();
		
		if (listaDeEstabelecimentos != null) {
			EstabelecimentosDoAeroporto estabelecimentosDoAeroporto = new EstabelecimentosDoAeroporto();
			estabelecimentosDoAeroporto.setListaDeEstabelecimentos(listaDeEstabelecimentos);
			resultDataController.setEstabelecimentosDoAeroporto(estabelecimentosDoAeroporto);
		}
		
		resultDataController.setMapLocations(mapLocations);
		resultDataController.setLat(latitudeAeroportoEscolhido);
		resultDataController.setLng(longitudeAeroportoEscolhido);

		OpcoesDoUsuario opcoesDoUsuario = new OpcoesDoUsuario();
		opcoesDoUsuario.setTipoDeEmbarque(TipoDeEmbarque.get(idTipoVooEscolhido));
		opcoesDoUsuario.setMinutosParaVoo(tempoLivreEscolhidoHORA*60 + tempoLivreEscolhidoMIN);
		opcoesDoUsuario.setTipoDeServico(TipoDeServico.TODOS);
		resultDataController.setOpcoesDoUsuario(opcoesDoUsuario);

		bundle.putSerializable("results", resultDataController);
		intentResultado.putExtras(bundle);
		startActivityForResult(intentResultado, DADOS_TELA_RESULTADOS_REQUEST_CODE);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}
	
	@Override
	protected void onStart() {
	    super.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
	    
		// Without a manual pick, each resume resets to the placeholder and restarts location, so
		// the nearest airport is chosen afresh.
		if (!escolheuAeroportoManualmente) {
		    nomeAeroportoEscolhido = "<escolha um aeroporto de embarque>";
			// Resetting the id to 0 matters because setAeroportoEscolhido returns early on an
			// equal id; without it, the same nearest airport would not trigger new lookups.
			idAeroportoEscolhido = 0l;
			latitudeAeroportoEscolhido = 0f;
			longitudeAeroportoEscolhido = 0f;
	
	    	tvNomeAeroporto.setText(nomeAeroportoEscolhido);
			
			userLocationManager.startGettingUserLocation();
			
			contadorDeLocalizacaoEstavel = 0;
		}
		
		// The airport list is requested on every resume until a non-empty list has been stored.
		if (listaDeAeroportos == null) {
	    	getAeroportosInfraeroFromServerDB();
	    }
	}

	@Override
	protected void onPause() {
		super.onPause();

		// Only non-null fields are written, so a null field leaves its earlier stored value
		// untouched; commit writes synchronously.
		SharedPreferences prefs = getSharedPreferences("pesquisarActivity", MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		
		if (nomeAeroportoEscolhido != null) {
			editor.putString("nomeAeroportoEscolhido", nomeAeroportoEscolhido);
		} 
		if (idAeroportoEscolhido != null) {
			editor.putLong("idAeroportoEscolhido", idAeroportoEscolhido);
		} 
		if (latitudeAeroportoEscolhido != null) {
    		editor.putFloat("latitudeAeroportoEscolhido", latitudeAeroportoEscolhido);
    	}
		if (longitudeAeroportoEscolhido != null) {
    		editor.putFloat("longitudeAeroportoEscolhido", longitudeAeroportoEscolhido);
    	}
		if (tipoVooEscolhido != null) {
			editor.putString("tipoVooEscolhido", tipoVooEscolhido);
		}
		if (idTipoVooEscolhido != null) {
			editor.putInt("idTipoVooEscolhido", idTipoVooEscolhido);
		}
		if (tempoLivreEscolhido != null) {
			editor.putString("tempoLivreEscolhido", tempoLivreEscolhido);
		} 
		if (tempoLivreEscolhidoHORA != null) {
			editor.putInt("tempoLivreEscolhidoHORA", tempoLivreEscolhidoHORA);
		} 
		if (tempoLivreEscolhidoMIN != null) {
			editor.putInt("tempoLivreEscolhidoMIN", tempoLivreEscolhidoMIN);
		} 

		editor.commit();
		
		// Location updates stop while paused; onResume restarts them only when no airport was
		// picked manually.
		userLocationManager.stopGettingUserLocation();
	}

	@Override
	protected void onStop() {
	    super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	//####################################################
	// onClick buttons
	
    public void clickedVoltar (View v) {
    	finish();
    }
    
    public void clickedConfig (View v) {
    	Intent intent = new Intent(getApplicationContext(), ConfigActivity.class);
    	startActivity(intent);
    }

	//####################################################
	
	public MyResultReceiver getmReceiver() {
		return mReceiver;
	}
	public void setmReceiver(MyResultReceiver mReceiver) {
		this.mReceiver = mReceiver;
		// Attaching this activity here is what routes every later service reply to
		// onReceiveResult.
		this.mReceiver.setReceiver(this);
	}
	public Handler getHandler() {
		return handler;
	}

	private void getAeroportosInfraeroFromServerDB() {
		// requisita todos os aeroportos ao servico (o servico responde via mReceiver)
		Intent intent = new Intent(Intent.ACTION_SYNC, null, this, AeroportoService.class);
		intent.putExtra("receiver", mReceiver);
		intent.putExtra("command", "getaeroportosinfraero");
		startService(intent);
	}
	
	private void getListaDeEstabelecimentosDoAeroporto(Long idAeroportoEscolhido) {
		// Cleared first so establishments of a previous airport can't be shown for the new one.
		listaDeEstabelecimentos = null;
		
		// requisita os estabelecimentos de um aeroporto ao servico (o servico responde via mReceiver)
		Intent intent = new Intent(Intent.ACTION_SYNC, null, this, AeroportoService.class);
		intent.putExtra("receiver", mReceiver);
		intent.putExtra("command", "getestabelecimentosdoaeroporto");
		// The reply's "idaeroporto" is compared with the current choice to drop replies for older
		// airports.
		intent.putExtra("idaeroporto", idAeroportoEscolhido);
		startService(intent);
	}
	
	@Override
	public void onReceiveResult(ServiceStatus resultCode, Bundle resultData) {
		
		// Replies with a missing or unknown command are ignored.
		String command = resultData.getString("command");
		
		if (command != null) {
			if (command.equals("getaeroportosinfraero")) {
				onReceiveResultGetAeroportosInfraeroFromServerDB(resultCode, resultData);
			}
			else if (command.equals("getestabelecimentosdoaeroporto")) {
				onReceiveResultGetListaDeEstabelecimentosDoAeroporto(resultCode, resultData);
			}
		}
	}

	private synchronized void onReceiveResultGetListaDeEstabelecimentosDoAeroporto(ServiceStatus resultCode, Bundle resultData) {
		
    	AnimationDrawable botaoOKAnimation;

    	// A reply for an airport chosen before the current one is dropped; the current one's reply
    	// follows it.
    	if (resultCode != ServiceStatus.STATUS_RUNNING && !idAeroportoEscolhido.equals(resultData.getLong("idaeroporto"))) return;

    	switch (resultCode) {
    	
		case STATUS_RUNNING:
			// The flag turns true only when the service reports it is running, not when the
			// request is sent.
			buscandoEstabelecimentos = true;
			break;
			
		case STATUS_FINISHED:
			
			EstabelecimentosDoAeroporto estabelecimentosDoAeroporto = (EstabelecimentosDoAeroporto) resultData.getSerializable("estabelecimentosdoaeroporto");
			// An empty or missing list leaves listaDeEstabelecimentos null, as cleared when the
			// request was sent.
			if (estabelecimentosDoAeroporto != null && estabelecimentosDoAeroporto.getListaDeEstabelecimentos() != null && estabelecimentosDoAeroporto.getListaDeEstabelecimentos().size() > 0) {
				listaDeEstabelecimentos = estabelecimentosDoAeroporto.getListaDeEstabelecimentos();
			}
			buscandoEstabelecimentos = false;
			
			// Results open here only if OK is waiting and the TripAdvisor lookup is done;
			// otherwise its callback opens them later.
			if (irParaTelaDeResultados && !buscandoArredores) {
				irParaTelaDeResultados();
				irParaTelaDeResultados = false;
				botaoOKAnimation = (AnimationDrawable) ibOK.getBackground();
				botaoOKAnimation.stop();
				ibOK.setBackgroundResource(R.drawable.ok);
				ibOK.setClickable(true);
			}
			break;
			
		case STATUS_ERROR:
			int errorCode = resultData.getInt("errorcode");
			String errorMSG = resultData.getString("errormsg");
			// Error code 1 shows the connectivity banner; any other code shows the service's
			// message in a toast.
			if (errorCode == 1) {
				showToastSemInternet();
			}
			else {
				Toast.makeText(getApplicationContext(), "Impossível pegar a lista de estabelecimentos do aeroporto. " + errorMSG, Toast.LENGTH_LONG).show();
			}
			buscandoEstabelecimentos = false;
			
			// On error the waiting button is restored without opening results; if TripAdvisor is
			// still running, its callback may still open them without establishments.
			if (irParaTelaDeResultados && !buscandoArredores) {
				irParaTelaDeResultados = false;
				botaoOKAnimation = (AnimationDrawable) ibOK.getBackground();
				botaoOKAnimation.stop();
				ibOK.setBackgroundResource(R.drawable.ok);
				ibOK.setClickable(true);
			}
			break;

		default:
			break;
		}
	}
	
	private void onReceiveResultGetAeroportosInfraeroFromServerDB(ServiceStatus resultCode, Bundle resultData) {
		switch (resultCode) {
		case STATUS_FINISHED:
			AeroportosInfraero aeroportos = (AeroportosInfraero) resultData.getSerializable("aeroportosinfraero");
			// Only a non-empty list replaces the stored one, which keeps get(0) in
			// setAeroportoEscolhidoBasedOnPosition within bounds.
			if (aeroportos != null && aeroportos.getListaDeAeroportos() != null && aeroportos.getListaDeAeroportos().size() > 0) {
				listaDeAeroportos = aeroportos.getListaDeAeroportos();
			}
			
			// A location that arrived before the list can now be used; resetting the counter
			// allows five more stable updates before location stops.
			if (userLocationManager.getUserLocation() != null) {
				setAeroportoEscolhidoBasedOnPosition(userLocationManager.getUserLocation());
				contadorDeLocalizacaoEstavel = 0;
			}
			
			break;
		case STATUS_ERROR:
			int errorCode = resultData.getInt("errorcode");
			String errorMSG = resultData.getString("errormsg");
			if (errorCode == 1) {
				showToastSemInternet();
			}
			else {
				Toast.makeText(getApplicationContext(), "Impossível pegar a lista de aeroportos. " + errorMSG, Toast.LENGTH_LONG).show();
			}
			break;
		default:
			break;
		}
	}

	private void showToastSemInternet() {
		
		semInternet.setVisibility(View.VISIBLE);
		
        Runnable closeToastSemInternet = new Runnable() {
			@Override
			public void run() {
				semInternet.setVisibility(View.GONE);
			}
		};
		
		// Each call posts its own hide after 5000 ms, so overlapping calls hide the banner at the
		// earliest deadline.
		handler.postDelayed(closeToastSemInternet, 5000);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (requestCode == ESCOLHER_AEROPORTO_REQUEST_CODE) {
			
			if (data != null) {
				Bundle bundle = data.getExtras();
				
				if (bundle != null) {
					AeroportoDomain aeroporto = (AeroportoDomain) bundle.getSerializable("aeroporto");
					
					if (aeroporto != null) {
						// Marking the pick as manual keeps later resumes from overwriting it with
						// the nearest airport.
						escolheuAeroportoManualmente = true;
						setAeroportoEscolhido(aeroporto);
					}
				}
			}
		}
		else if (requestCode == DADOS_TELA_RESULTADOS_REQUEST_CODE) {
			if (data != null) {
				Bundle bundle = data.getExtras();
				
				if (bundle != null) {
					// The results screen returns the remaining minutes, so 135 becomes 2 hours and
					// 15 minutes.
					int minutosRestantes = bundle.getInt("tempoParaVoo");
					int horas = (minutosRestantes / 60);
					int minutos = minutosRestantes % 60;
					
					// onTimeSet is reused with a null view to update both fields and the label.
					onTimeSet(null, horas, minutos);
					
					idTipoVooEscolhido = bundle.getInt("tipoDeEmbarque");
					// The label is the enum name in lower case for the device locale, matching the
					// "nacional"/"internacional" style.
					tipoVooEscolhido = TipoDeEmbarque.get(idTipoVooEscolhido).toString().toLowerCase(getResources().getConfiguration().locale);
					refreshTipoVooEscolhido();

				}
			}
		}
	}

	/**
	 * A null airport is ignored, and an airport equal to the current id returns before any lookup
	 * starts.
	 */
	private void setAeroportoEscolhido(AeroportoDomain aeroportoEscolhido) {
		
		if (aeroportoEscolhido != null) {
			
			if (aeroportoEscolhido.getIdAeroporto().equals(idAeroportoEscolhido)) return;
			
			nomeAeroportoEscolhido = aeroportoEscolhido.getNome();
			idAeroportoEscolhido = aeroportoEscolhido.getIdAeroporto();
			
			if (aeroportoEscolhido.getLatitude() != null) {
				// Coordinates are narrowed to float; a missing one becomes null, which later makes
				// loadTripAdvisorData skip its lookup.
				latitudeAeroportoEscolhido = aeroportoEscolhido.getLatitude().floatValue();
			} else {
				latitudeAeroportoEscolhido = null;
			}
			if (aeroportoEscolhido.getLongitude() != null) {
				longitudeAeroportoEscolhido = aeroportoEscolhido.getLongitude().floatValue();
			} else {
				longitudeAeroportoEscolhido = null;
			}
			
			// The id is already updated here, as the reply filter compares against
			// idAeroportoEscolhido.
			getListaDeEstabelecimentosDoAeroporto(idAeroportoEscolhido);
			
			refreshAeroportoEscolhido();
			
			loadTripAdvisorData();
		}
	}
	
	private void setAeroportoEscolhidoBasedOnPosition(Location userLocation) {
			// escolhe o aeroporto mais proximo da posicao do usuario
			AeroportoDomain aeroporto = null;
			if (listaDeAeroportos != null && userLocation != null) {
				// Sorting reorders the shared list in place, so the picker screen later receives
				// it in this order as well.
				Collections.sort(listaDeAeroportos, new AeroportoPositionComparator(userLocation));
				aeroporto = listaDeAeroportos.get(0);
			}
			setAeroportoEscolhido(aeroporto);
	}
	
	private synchronized void loadTripAdvisorData() {
		
		mapLocations = null;
		// A lookup still running for the previous airport is cancelled, so its result is never
		// taken for this one.
		if (tripAdvisorAsyncTask != null) tripAdvisorAsyncTask.cancel(false);
		// The flag is cleared first so it stays false when no new lookup can be started for
		// missing coordinates.
		buscandoArredores = false;
		
		// A coordinate of 0 counts as missing, which also covers the 0 placed by onResume.
		if (latitudeAeroportoEscolhido != null && !latitudeAeroportoEscolhido.equals(0f) &&
			longitudeAeroportoEscolhido != null && !longitudeAeroportoEscolhido.equals(0f))  {
		
			// Coordinates are joined as "lat,lng", so -23.4f and -46.5f give "-23.4,-46.5".
			String locationString = latitudeAeroportoEscolhido + "," + longitudeAeroportoEscolhido;
		
			buscandoArredores = true;
			tripAdvisorAsyncTask = new TripAdvisorAsyncTask(this, this);
			TripAdvisorAsyncTask.MapOptions mapOptions = tripAdvisorAsyncTask.new MapOptions(
					locationString, 
					20, 
					0, 
					null, 
					"distance", 
					locationString, 
					null, 
					"km", 
					21.22F, 
					null);
			tripAdvisorAsyncTask.execute(mapOptions);
		}
	}
	
	private void refreshAeroportoEscolhido() {
		tvNomeAeroporto.setText(nomeAeroportoEscolhido);
	}
	
	private void refreshTipoVooEscolhido() {
		tvTipoVoo.setText(tipoVooEscolhido);
	}
	
	private void refreshTempoLivreEscolhido() {
		tvTempoLivre.setText(tempoLivreEscolhido);
	}
	
	//####################################################
	// Flight type dialog
	public void showEscolherTipoVooDialog() {
		// The dialog answers through onDialogVooInternacionalClick or onDialogVooNacionalClick.
		EscolherTipoVooDialogFragment escolherTipoVooDialog = new EscolherTipoVooDialogFragment();
	    escolherTipoVooDialog.show(getSupportFragmentManager(), "EscolherTipoVoo");
	}

	@Override
	public void onDialogVooInternacionalClick(DialogFragment dialog) {
		// These id values match the ones used by onActivityResult through TipoDeEmbarque.get.
		tipoVooEscolhido = "internacional";
		idTipoVooEscolhido = 1;
		refreshTipoVooEscolhido();
	}

	@Override
	public void onDialogVooNacionalClick(DialogFragment dialog) {
		tipoVooEscolhido = "nacional";
		idTipoVooEscolhido = 0;
		refreshTipoVooEscolhido();
	}
	
	//####################################################
	// Time picker dialog
	public void showTimePickerDialog() {
	    TimePickerFragment newFragment = new TimePickerFragment();
	    newFragment.setOnTimeSetListener(this);
	    // The picker starts at the current free time rather than at the clock time.
	    newFragment.setHora(tempoLivreEscolhidoHORA);
	    newFragment.setMin(tempoLivreEscolhidoMIN);
	    newFragment.show(getSupportFragmentManager(), "timePicker");
	}
	
	@Override
	public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		
		tempoLivreEscolhidoMIN = minute;
		tempoLivreEscolhidoHORA = hourOfDay;

		NumberFormat nf = new DecimalFormat("00");
		// Minutes are padded to two digits and hours are not, so 1 and 5 give "1h 05m".
		tempoLivreEscolhido = hourOfDay + "h " + nf.format(minute) + "m";

		refreshTempoLivreEscolhido();
	}
	

	//####################################################
	// User Location implementation
	
	@Override
	public void onLocationChanged(Location location) {
		// Each change re-picks the nearest airport, which does nothing if the same airport comes
		// first again.
		boolean hasChanged = userLocationManager.updateLocation(location);
		if (hasChanged) {
			setAeroportoEscolhidoBasedOnPosition(location);
			contadorDeLocalizacaoEstavel = 0;
		}
		else {
			contadorDeLocalizacaoEstavel++;
		}
		
		if (contadorDeLocalizacaoEstavel >= 5) {
			// if the location is stable for 5 consecutive times, we'll stop trying to get the position
			userLocationManager.stopGettingUserLocation();
		}
	}

	@Override
	public void onProviderDisabled(String provider) {}

	@Override
	public void onProviderEnabled(String provider) {}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {}

	@Override
	public synchronized void finishedTripAdvisorAsyncWithResult(Object result, boolean isAddress) {
		// This result belongs to the current airport because any earlier task was cancelled when a
		// new airport was set.
		mapLocations = (MapLocations) result;
		buscandoArredores = false;
		
		// Mirrors the establishments callback: results open only when OK is waiting and the
		// service lookup is done.
		if (irParaTelaDeResultados && !buscandoEstabelecimentos) {
			irParaTelaDeResultados();
			irParaTelaDeResultados = false;
			AnimationDrawable botaoOKAnimation = (AnimationDrawable) ibOK.getBackground();
			botaoOKAnimation.stop();
			ibOK.setBackgroundResource(R.drawable.ok);
			ibOK.setClickable(true);
		}
	}

	@Override
	public synchronized void finishedTripAdvisorAsyncWithError(int errorCode, String error, boolean isAddress) {
		
		// Here -1 marks lost connectivity, unlike the service errors, where 1 does.
		if (errorCode == -1) {
			showToastSemInternet();
		}
		else {
			Toast.makeText(this, "Neste momento, não é possível pegar os estabelecimentos nos arredores do aeroporto do TripAdvisor. Tente novamente mais tarde.", Toast.LENGTH_LONG).show();
		}
		buscandoArredores = false;
		
		// On error the waiting button is restored without opening results, and the pending
		// establishments reply may still open them.
		if (irParaTelaDeResultados && !buscandoEstabelecimentos) {
			irParaTelaDeResultados = false;
			AnimationDrawable botaoOKAnimation = (AnimationDrawable) ibOK.getBackground();
			botaoOKAnimation.stop();
			ibOK.setBackgroundResource(R.drawable.ok);
			ibOK.setClickable(true);
		}
	}

}
