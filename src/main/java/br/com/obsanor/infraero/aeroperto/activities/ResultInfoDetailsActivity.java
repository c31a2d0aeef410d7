/*
 * Shows the detail screen for one search result passed in the intent, with one of two layouts: an
 * establishment record with its locations, phones and site, or a TripAdvisor place with rating,
 * distance, phone, address, map, photo and reviews. For a TripAdvisor place, the address and
 * review pages are fetched through TripAdvisorAsyncTask, which calls back into this activity with
 * an isAddress flag that tells the two results apart. Review pages are appended to
 * locationReviews. The adapter's status then decides whether clickForLoading can ask for another
 * page. A Handler created in onCreate carries the photo and the offline banner changes back to the
 * UI thread.
 */
package br.com.obsanor.infraero.aeroperto.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.obsanor.infraero.aeroperto.R;
import br.com.obsanor.infraero.aeroperto.communications.CommunicationUtils;
import br.com.obsanor.infraero.aeroperto.controllers.ReviewItemAdapter;
import br.com.obsanor.infraero.aeroperto.customclasses.ExpandedListView;
import br.com.obsanor.infraero.aeroperto.domain.DetalhesDeLocalidadeDomain;
import br.com.obsanor.infraero.aeroperto.domain.EstabelecimentoDomain;
import br.com.obsanor.infraero.aeroperto.domain.ItemDoResultado;
import br.com.obsanor.infraero.aeroperto.domain.LocalidadeDomain;
import br.com.obsanor.infraero.aeroperto.tripadvisor.TripAdvisorAsyncTask;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.LocationDomain;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.LocationReviews;
import br.com.obsanor.infraero.aeroperto.utils.ImageHandler;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.net.URL;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class ResultInfoDetailsActivity extends FragmentActivity implements TripAdvisorAsyncTask.OnPostExecuteListener<Object> {

    /**
     * Created in onCreate on the UI thread; the photo thread posts its bitmap through it, and the
     * offline banner schedules its own hiding with it.
     */
    private Handler handler;    

	private TextView addressTV;
	private ExpandedListView expandedListView;
	/**
	 * Offline banner, looked up only on the TripAdvisor path, which is also the only path that
	 * starts requests whose errors may show it.
	 */
	private RelativeLayout semInternet;
	
	/**
	 * Place taken from the intent item on the TripAdvisor path; its location id keys both the
	 * address request and every review request.
	 */
	private LocationDomain tripAdvisorLocation;
	private ReviewItemAdapter reviewItemAdapter;
	private EstabelecimentoDomain estabelecimentoDomain; // somente para estabelecimentos da Infraero
	/**
	 * Null until the first review page arrives; later pages are appended to its list, so the list
	 * size is also the offset of the next request.
	 */
	private LocationReviews locationReviews;
	
	/**
	 * Cap on loaded reviews: once 50 are held, the adapter is told there is no more data even if
	 * the metadata total is higher.
	 */
	private final int MAX_REVIEWS = 50;
	/**
	 * Filled by the address callback and sent as the map marker snippet; a map opened before that
	 * callback gets null.
	 */
	private String endereco_para_mapa = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    handler = new Handler();
	    // cria o look and feel do layout
	    // ***********************************************************************************************************
	    
	    final ItemDoResultado itemDoResultado = (ItemDoResultado) this.getIntent().getSerializableExtra("itemDoResultado");
	    // A non-null origin establishment selects the local layout; any other item is treated as a
	    // TripAdvisor place, and only that path checks connectivity.
	    if(itemDoResultado.getEstabelecimentoOrigem() != null)
	    	iniciarComDadosAeroporto(itemDoResultado);
	    else {
	    	// Must come first because it calls setContentView, so the sem_internet lookup below
	    	// finds the view in the TripAdvisor layout.
	    	iniciarComDadosTripAdvisor(itemDoResultado);
	    
	    	//Verifica se tem conexao, se nao tiver mostra msg de erro
	    	semInternet = (RelativeLayout) findViewById (R.id.sem_internet);
	    	if(!CommunicationUtils.verifyConnectivity(this))
	    		showToastSemInternet();
	    }
	    
    }// end onCreate

	private void iniciarComDadosAeroporto(final ItemDoResultado itemDoResultado){
    	setContentView(R.layout.result_details_activity_aeroporto);
    	estabelecimentoDomain = itemDoResultado.getEstabelecimentoOrigem();
    		
		ImageView pin = (ImageView) findViewById(R.id.servicepin);
		pin.setImageDrawable(itemDoResultado.getTipoDeServico().getPinIconLimpo(getResources()));		
		
		TextView nomeDoEstabelecimento = (TextView)findViewById(R.id.localName);
		nomeDoEstabelecimento.setText(itemDoResultado.getNomeDoEstabelecimento());
		
		TextView descricao = (TextView)findViewById(R.id.descricao);
		descricao.setText(estabelecimentoDomain.getDescricao());
		
		// One listener shared by every location row; it dials the text of the tapped view, so the
		// number shown is the number used, through ACTION_CALL rather than the dialer.
		View.OnClickListener onClickListenerTelefone = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				TextView telefoneTV = (TextView) v;
				Intent intent = new Intent(Intent.ACTION_CALL);
				intent.setData(Uri.parse("tel:"+telefoneTV.getText()));
				startActivity(intent);
			}
		};
		
		TextView site = (TextView)findViewById(R.id.site);
		// The site is hidden when it is null or matches one of the two placeholder texts, ignoring
		// case; any other text is shown and later parsed as the URL.
		if(estabelecimentoDomain.getSite() == null || 
				estabelecimentoDomain.getSite().equalsIgnoreCase("http://") ||
				estabelecimentoDomain.getSite().equalsIgnoreCase("http://.")
				)
			site.setVisibility(View.GONE);
		else {
			site.setText(estabelecimentoDomain.getSite());
			
			// Tapping asks first: only the negative button, labelled "Permitir", opens the browser
			// on the tapped view's text, while "Não Permitir" does nothing and the dialog just
			// closes.
			View.OnClickListener onClickListenerSite = new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					
					AlertDialog.Builder builder = new AlertDialog.Builder(ResultInfoDetailsActivity.this);
					builder.setTitle("AeroPerto");
					builder.setMessage("Através desta ação você automaticamente sairá do aplicativo e abrirá seu navegador para visualizar o site desejado.");
					builder.setNegativeButton("Permitir", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							TextView siteTV = (TextView) v;
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(siteTV.getText().toString()));
							startActivity(browserIntent);
						}
					});
					builder.setPositiveButton("Não Permitir", 
							new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}
					);
					builder.show();					
				}
			};
			site.setOnClickListener(onClickListenerSite);
		}
		
		/* =================================================
		 *  Adiciona as localidades para o estabelecimento
		 */
		LinearLayout localidadesView = (LinearLayout) findViewById(R.id.localidadesList);
		// One inflated row per locality detail, in list order; inflating with attachToRoot false
		// lets the row be adjusted before addView.
		for(DetalhesDeLocalidadeDomain detalhesDeLocalidadeDomain : estabelecimentoDomain.getListaDeDetalhesDeLocalidades()) {
			LayoutInflater mInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			LinearLayout localidadeRow = (LinearLayout) mInflater.inflate(
	    			R.layout.result_details_activity_aeroporto_info_local, localidadesView, false);
	    	
			
			LocalidadeDomain localidadeDomain = detalhesDeLocalidadeDomain.getLocalidade();
			
			TextView local = (TextView) localidadeRow.findViewById(R.id.local);
			local.setText(localidadeDomain.getNome());
			
			TextView telefoneTV = (TextView) localidadeRow.findViewById(R.id.telefone);
			// A null or empty phone hides both the number and its divider, so no stray separator
			// is left.
			if(detalhesDeLocalidadeDomain.getTelefone() == null || detalhesDeLocalidadeDomain.getTelefone().length() <=0) {
				telefoneTV.setVisibility(View.GONE);
				ImageView div = (ImageView) localidadeRow.findViewById(R.id.localTelDivider);
				div.setVisibility(View.GONE);
			}else {
				telefoneTV.setText(detalhesDeLocalidadeDomain.getTelefone());
				telefoneTV.setOnClickListener(onClickListenerTelefone);
			}
			
			// Only the first row keeps its top dots, because later rows see children already in
			// the container; three details give dots on the first row only.
			if(localidadesView.getChildCount()>0) {
				ImageView dots = (ImageView) localidadeRow.findViewById(R.id.topDots);
				dots.setVisibility(View.GONE);
			}
			localidadesView.addView(localidadeRow);
		}
    }
    
	/************************************************************************/
    private void iniciarComDadosTripAdvisor(final ItemDoResultado itemDoResultado){
    	setContentView(R.layout.result_details_activity_tripadvisor);
    	
    	ImageView pin = (ImageView) findViewById(R.id.servicepin);
		pin.setImageDrawable(itemDoResultado.getTipoDeServico().getPinIconLimpo(getResources()));		
		
		TextView nomeDoEstabelecimento = (TextView)findViewById(R.id.localName);
		nomeDoEstabelecimento.setText(itemDoResultado.getNomeDoEstabelecimento());
		
		tripAdvisorLocation = itemDoResultado.getLocationDomain();

		TextView site = (TextView)findViewById(R.id.site);
		// Only null hides the site here; an empty string would still be shown.
		if(tripAdvisorLocation.getOwnerWebsite() == null)
			site.setVisibility(View.GONE);
		else {
			site.setText(tripAdvisorLocation.getOwnerWebsite());
			
			View.OnClickListener onClickListenerSite = new View.OnClickListener() {
				@Override
				public void onClick(final View v) {
					
					AlertDialog.Builder builder = new AlertDialog.Builder(ResultInfoDetailsActivity.this);
					builder.setTitle("AeroPerto");
					builder.setMessage("Através desta ação você automaticamente sairá do aplicativo e abrirá seu navegador para visualizar o site desejado.");
					builder.setNegativeButton("Permitir", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							TextView siteTV = (TextView) v;
							Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(siteTV.getText().toString()));
							startActivity(browserIntent);
						}
					});
					builder.setPositiveButton("Não Permitir", 
							new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
						}
					}
					);
					builder.show();					
				}
			};
			site.setOnClickListener(onClickListenerSite);

		}
		
		RatingBar ratingBar = (RatingBar) findViewById(R.id.ratingStars);
		if(tripAdvisorLocation.getRating() != null)
			ratingBar.setRating(tripAdvisorLocation.getRating());
		else
			ratingBar.setVisibility(View.GONE);
		
		// "#.#" keeps at most one decimal with half-even rounding, so 2.345 shows as "2.3Km" and
		// 3.0 as "3Km".
		DecimalFormat df = new DecimalFormat("#.#");
		TextView locationDistance = (TextView)findViewById(R.id.location);
		locationDistance.setText(df.format(tripAdvisorLocation.getDistance()) + "Km");
		
		TextView telefoneTV = (TextView)findViewById(R.id.telefone);
		if(tripAdvisorLocation.getPhone() == null)
			telefoneTV.setVisibility(View.GONE);
		else {
			View.OnClickListener onClickListenerTelefone = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView telefoneTV = (TextView) v;
					Intent intent = new Intent(Intent.ACTION_CALL);
					intent.setData(Uri.parse("tel:"+telefoneTV.getText()));
					startActivity(intent);
				}
			};
			telefoneTV.setText(tripAdvisorLocation.getPhone());
			telefoneTV.setOnClickListener(onClickListenerTelefone);
		}
		
		// Assigned before the address lookup starts, so the callback has a view to fill or hide.
		addressTV = (TextView)findViewById(R.id.address);
		
		TextView mapTV = (TextView)findViewById(R.id.mapa);
		// Asynchronous: the text arrives later in the isAddress branch of
		// finishedTripAdvisorAsyncWithResult, which also sets endereco_para_mapa.
		getEndereco(tripAdvisorLocation); // Procurar endereco e configurar no "addressTV", e quando terminar setar o endereço em "endereco_para_mapa"

		// The map link is offered only when both coordinates are present.
		if(tripAdvisorLocation.getLatitude() == null || tripAdvisorLocation.getLongitude() == null) {
			mapTV.setVisibility(View.GONE);
		}else {
			// Evento de click para o mapa
			final Float lat =  tripAdvisorLocation.getLatitude();
			final Float lng = tripAdvisorLocation.getLongitude();
			final String title = tripAdvisorLocation.getName();
			String snippet = tripAdvisorLocation.getName();
			
			
			View.OnClickListener onClickListenerMap = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(ResultInfoDetailsActivity.this, LocationMapActivityV1.class);
					
					
					// Opens the V1 map by default and switches to V2 only when Play services
					// report SUCCESS at the time of the click.
					if((GooglePlayServicesUtil.isGooglePlayServicesAvailable(ResultInfoDetailsActivity.this)) == ConnectionResult.SUCCESS)
						intent = new Intent(ResultInfoDetailsActivity.this, LocationMapActivityV2.class);
					
					intent.putExtra("latitude",lat);
					intent.putExtra("longitude",lng);
					intent.putExtra("title", title);
					// Read at click time, so an address that arrives after setup is still passed
					// on.
					intent.putExtra("snippet", endereco_para_mapa);
					intent.putExtra("servico", itemDoResultado.getTipoDeServico());
					startActivity(intent);
				}
			};
			mapTV.setOnClickListener(onClickListenerMap);
			
		}
		
		//Pegar a foto
		ImageView photoIV = (ImageView)findViewById(R.id.photo);
		if(tripAdvisorLocation.getThumbnail() == null)
			photoIV.setVisibility(View.GONE);
		else {
			// Pegar as fotos de verdade
			getFotoEstabelecimento(tripAdvisorLocation, photoIV);
		}
		
		// PEGAR REVIEWS DA LISTA
		{
			final ListView reviewsListView = (ListView)findViewById(R.id.allReviews);
			expandedListView = (ExpandedListView) reviewsListView;
			reviewsListView.setItemsCanFocus(true);
			final TextView reviewsLabel = (TextView)findViewById(R.id.avaliacaoLabel);
			// With no review count, or zero, the label is hidden, no adapter is created and no
			// review request is made.
			if(tripAdvisorLocation.getNumReviews() == null || tripAdvisorLocation.getNumReviews() <=0){
				reviewsLabel.setVisibility(View.GONE);				
			} else {
				reviewItemAdapter = new ReviewItemAdapter(this,new ArrayList<>());
				reviewsListView.setAdapter(reviewItemAdapter);
				
				// The first page starts at offset 0; later pages come from clickForLoading.
				loadMoreTripAdvisorData(0);
			}
		}
    }

    /**
     * The offset is the number of reviews already held; for example, after two pages of five the
     * next request starts at 10, and before any page it starts at 0.
     */
    public void clickForLoading(View view){
    	if(locationReviews != null){
    		loadMoreTripAdvisorData(locationReviews.getReviewsList().size());    		
    	} else {
    		loadMoreTripAdvisorData(0);
    	}
    }

    private void getEndereco(LocationDomain estabelecimento) {
        TripAdvisorAsyncTask tripAdvisorAsyncTask = new TripAdvisorAsyncTask(this, this, true);
        // AddressOptions is an inner class, so it is built through this task instance and carries
        // the place's location id.
        TripAdvisorAsyncTask.AddressOptions addressOptions = tripAdvisorAsyncTask.new AddressOptions(estabelecimento.getLocationId());
        tripAdvisorAsyncTask.execute(addressOptions);
	}

	private void getFotoEstabelecimento(LocationDomain estabelecimento, final ImageView photoIV) {
    	// troca a miniatura pela versao maior da imagem
    	final String imageURL = estabelecimento.getThumbnail().replace("photo-t", "photo-s").replace("small", "large");
        Thread t = new Thread() {
            @Override
            public void run() {
                try {
                	// Decoding runs on this background thread; the bitmap is posted through the
                	// handler because views may only be changed on the UI thread. A null bitmap or
                	// any exception leaves the view as it was.
                	final Bitmap bmp = ImageHandler.decodeURLstreamToBitmap(new URL(imageURL),720,280);
                    if (bmp != null)
                        handler.post(new Runnable() {
                            public void run() {
                            	photoIV.setImageBitmap(bmp);
                            }
                        });
                    
                } catch (Exception e) {
                	
                }
            }
        };
        t.start();
	}

	private void adjustDoubleScroll(){
    	ListView reviewsListView = (ListView)findViewById(R.id.allReviews);
    	// While a finger goes down or moves on the list, the parent is told not to intercept, so
    	// the list scrolls instead of the enclosing view; any other action hands control back.
    	// Returning false lets the list handle the event itself.
    	reviewsListView.setOnTouchListener(new View.OnTouchListener() {
    		// Setting on Touch Listener for handling the touch inside ScrollView
    		@Override
    		public boolean onTouch(View v, android.view.MotionEvent event) {
    			// Disallow the touch request for parent scroll on touch of child view
    			if(MotionEvent.ACTION_MOVE == event.getAction() || event.getAction() == MotionEvent.ACTION_DOWN)
    				v.getParent().requestDisallowInterceptTouchEvent(true);
    			else 
    				v.getParent().requestDisallowInterceptTouchEvent(false);
    			
    			return false;
    		}
    	});
    }
       
    public void clickedVoltar(View view) {
    	this.finish();
    }

    public void clickedConfig(View view) {
        // Starts the settings screen on the application context while this one stays on the back
        // stack.
        Intent intent = new Intent(this.getApplicationContext(), ConfigActivity.class);
        startActivity(intent);
    }

	@Override
	public void finishedTripAdvisorAsyncWithResult(Object result, boolean isAddress) {
		/**
		 *  O tamanho da lista de reviews é menor que o total (metadata) mas menor que 50.
		 */
		if(isAddress) {
			// The two substrings are removed wherever they occur, so "A, São Paulo State of,
			// Brazil" becomes "A, São Paulo, " with its trailing comma left in place. Text that is
			// blank after trimming hides the view.
			String address = result.toString().replace(" State of", "").replace("Brazil", "");
			endereco_para_mapa = address;
			if(address == null || address.trim().length() == 0)
				addressTV.setVisibility(View.GONE);
			else
				addressTV.setText(address);
		}else {
			// The first page becomes the holder, and each later page's reviews are appended to it.
			if(locationReviews == null)
				locationReviews = (LocationReviews)result;
			else
				locationReviews.getReviewsList().addAll( ((LocationReviews)result).getReviewsList());
			
			// More can be loaded only while fewer than the total and fewer than 50 are held. For a
			// total of 12, pages of five give 5 and 10 (more) and then 12 (no more); for a total
			// of 80, loading stops at 50.
			if(locationReviews.getReviewsList().size() < locationReviews.getMetadata().getTotal() && locationReviews.getReviewsList().size() < MAX_REVIEWS){
				reviewItemAdapter.setStatusCanLoadMore();				
			} else {
				reviewItemAdapter.setStatusNoMoreData();
			}
			// The adapter gets the same growing list after every page.
			reviewItemAdapter.setReviewsList(locationReviews.getReviewsList());
			reviewItemAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void finishedTripAdvisorAsyncWithError(int errorCode, String error, boolean isAddress) {
		// Code -1 shows the offline banner; any other code shows the toast instead.
		if(errorCode == -1){
			showToastSemInternet();
		}else
			Toast.makeText(this, "Neste momento, não é possível pegar os reviews do TripAdvisor. Tente novamente mais tarde.", Toast.LENGTH_LONG).show();
		// A failed address lookup leaves the reviews as they are; it is the only lookup of a place
		// without reviews, which has no adapter.
		if(isAddress) return;
		
		// The adapter's list is replaced by an empty one while locationReviews keeps its pages, so
		// a retry still starts from their count. With nothing held yet, the status stays can-load
		// so the user can try again.
		reviewItemAdapter.setStatusCanLoadMore();
		reviewItemAdapter.setReviewsList(new ArrayList<>());
		if(locationReviews != null){
			if(locationReviews.getReviewsList().size() < locationReviews.getMetadata().getTotal() && locationReviews.getReviewsList().size() < MAX_REVIEWS){
				reviewItemAdapter.setStatusCanLoadMore();				
			} else {
				reviewItemAdapter.setStatusNoMoreData();
			}
		}
		reviewItemAdapter.notifyDataSetChanged();
		
	}
	
	private void loadMoreTripAdvisorData(int offSet){
		// The loading status is shown before the request starts, so the list row changes at once.
		reviewItemAdapter.setStatusLoading();
		reviewItemAdapter.notifyDataSetChanged();

		TripAdvisorAsyncTask tripAdvisorAsyncTask = new TripAdvisorAsyncTask(this, this);
		// Asks for five reviews from the given offset, passing two nulls and "full" as they stand.
		TripAdvisorAsyncTask.ReviewOptions reviewOptions = tripAdvisorAsyncTask.new ReviewOptions(tripAdvisorLocation.getLocationId(), 5, offSet,null,null,"full");
		tripAdvisorAsyncTask.execute(reviewOptions);
	}
    
	private void showToastSemInternet() { 
		semInternet.setVisibility(View.VISIBLE);
		Runnable closeToastSemInternet = new Runnable() {		
			@Override
			public void run() {
				semInternet.setVisibility(View.GONE);				
			}
		};
		// The banner stays up 5000 ms and then is hidden by the posted runnable.
		handler.postDelayed(closeToastSemInternet, 5000);
	}
}
