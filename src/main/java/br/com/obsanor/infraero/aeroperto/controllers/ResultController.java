/*
 * Drives an Android results screen: it looks up the activity's views, keeps the user's choices
 * (service type, boarding type, minutes to the flight, search text) in one OpcoesDoUsuario, and
 * reapplies ResultFilter whenever one of them changes. ResultFilter reports back through
 * onDataChanged with one item list per area, which fills or refreshes the three list adapters and
 * count labels and may switch the selected tab. A Handler on the main looper runs a per-minute
 * countdown, a timer that restores the footers once scrolling stops, and the timeout of the
 * offline banner. Surroundings locations are fetched page by page with TripAdvisorAsyncTask and
 * appended to a list shared with the filter.
 */
package br.com.obsanor.infraero.aeroperto.controllers;

import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import br.com.obsanor.infraero.aeroperto.R;
import br.com.obsanor.infraero.aeroperto.activities.ResultInfoDetailsActivity;
import br.com.obsanor.infraero.aeroperto.communications.CommunicationUtils;
import br.com.obsanor.infraero.aeroperto.customclasses.CustomFontEditText;
import br.com.obsanor.infraero.aeroperto.customclasses.TimePickerFragment;
import br.com.obsanor.infraero.aeroperto.domain.EstabelecimentoDomain;
import br.com.obsanor.infraero.aeroperto.domain.ItemDoResultado;
import br.com.obsanor.infraero.aeroperto.domain.OpcoesDoUsuario;
import br.com.obsanor.infraero.aeroperto.enums.ResultAreasDoAeroporto;
import br.com.obsanor.infraero.aeroperto.enums.TipoDeEmbarque;
import br.com.obsanor.infraero.aeroperto.enums.TipoDeServico;
import br.com.obsanor.infraero.aeroperto.tripadvisor.TripAdvisorAsyncTask;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.LocationDomain;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.MapLocations;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResultController implements ResultFilter.OnDataListener, CustomFontEditText.DataFilter, TimePickerDialog.OnTimeSetListener, TripAdvisorAsyncTask.OnPostExecuteListener<Object> {
	/**
	 * Milliseconds without a new non-idle scroll state before the footers are restored; each such
	 * state change restarts the wait.
	 */
	private final long TIME_TO_CONSIDER_SCROLL_STOPPED=2000;
	
	private FragmentActivity context;
	private CustomFontEditText searchEditText;
	/**
	 * Bound to the main looper, so the countdown, scroll timer and banner runnables all touch
	 * views on the UI thread.
	 */
	private Handler handler;
	/**
	 * Pending scroll-stop task. Null means no scroll session is running, which startedScroll uses
	 * to hide the search footer only once per session.
	 */
	private Runnable timerRunnable;
	private Runnable countdownRunnable;
	private ResultFilter resultFilter;
	private TextView horaTV;
	private ResultDataController resultDataController;
	
	/**
	 * Adapters are created lazily by onDataChanged; the TripAdvisor methods cast the ARREDORES
	 * entry to ResultItemAdapter and expect it to exist by then.
	 */
	private Map<ResultAreasDoAeroporto,BaseAdapter> mAdaptersMap;
	private Map<ResultAreasDoAeroporto,ListView> mListViewMap;
	private Map<ResultAreasDoAeroporto,TextView> mTextViewCountMap;
	private Map<ResultAreasDoAeroporto,View> mTabViewMap;

	private OpcoesDoUsuario opcoesDoUsuario;
	private List<EstabelecimentoDomain> listaDeEstabelecimentos;
	/**
	 * Same list object handed to ResultFilter in initSearch; fetched pages are appended to it in
	 * place and then passed again to recreateItensParaFiltroArredores.
	 */
	private List<LocationDomain> listaDeLocationsTripAdvisor;
	
	private View optionMenuPanel;
	private TextView tipoDeEmbarqueTV;
	private TextView tipoDeServicoTV;
	private View currentSelectedOptionTipoDeServico;
	private View currentSelectedOptionTipoDeEmbarque;
	private View optionSubmenuPanelService;
	private View optionSubmenuPanelFlight;
	private View footer_padrao;
	private View footer_search;
	/**
	 * Selected tab and its visible list, both null until the first changeTab.
	 */
	private View currentTab=null;
	private View currentListView=null;
	/**
	 * True while the option text rows at the top are shown; tentaMudarTopoBaseadoNoScroll reads it
	 * so it acts only on transitions.
	 */
	private boolean scrollReseted=true;
	/**
	 * Set by the touch listener on the surroundings list; "up" means the finger ended higher than
	 * it started. Null until the first gesture, which blocks paging.
	 */
	private String flingDirection=null;
	private MsgCycleController msgCycleController;
	/**
	 * Visibility of each panel, keyed by these four string names, saved before scrolling hides
	 * them so a restore returns each to its earlier state.
	 */
	private Map<String,Integer> panelsVisibilityStateMap;
	private RelativeLayout semInternet;
	/**
	 * Caps locally held surroundings locations at 80; totalTripAdvisor starts at that cap and is
	 * replaced by the server total once metadata arrives.
	 */
	private int MAXTRIPADVISOR_RESULT=80;
	private int totalTripAdvisor=MAXTRIPADVISOR_RESULT;

	/**
	 * Options default to all services and domestic boarding, but they are replaced by the data
	 * controller's options whenever a controller is given.
	 */
	public ResultController(FragmentActivity context, ResultDataController resultDataController) {
		super();
		this.context = context;
		semInternet = (RelativeLayout) context.findViewById(R.id.sem_internet);
		
		mAdaptersMap = new HashMap<ResultAreasDoAeroporto, BaseAdapter>();
		mListViewMap = new HashMap<ResultAreasDoAeroporto, ListView>();
		mTextViewCountMap = new HashMap<ResultAreasDoAeroporto, TextView>();
		mTabViewMap = new HashMap<ResultAreasDoAeroporto, View>();
		panelsVisibilityStateMap = new HashMap<String, Integer>();
		handler = new Handler(context.getMainLooper());

		this.resultDataController = resultDataController;
		
		listaDeEstabelecimentos = new ArrayList<EstabelecimentoDomain>();
		// Replaces the empty list with the controller's list, so the filter later works on that
		// same object.
		if (resultDataController != null && resultDataController.getEstabelecimentosDoAeroporto() != null) {
			listaDeEstabelecimentos = resultDataController.getEstabelecimentosDoAeroporto().getListaDeEstabelecimentos();
		}
		listaDeLocationsTripAdvisor = new ArrayList<LocationDomain>();
		if (resultDataController != null && resultDataController.getMapLocations() != null) {
			if (resultDataController.getMapLocations().getMetadata() != null) {
				totalTripAdvisor = resultDataController.getMapLocations().getMetadata().getTotal();
			}
			listaDeLocationsTripAdvisor = resultDataController.getMapLocations().getLocationList();
		}
		
		opcoesDoUsuario = new OpcoesDoUsuario();
		opcoesDoUsuario.setTipoDeServico(TipoDeServico.TODOS);
		opcoesDoUsuario.setTipoDeEmbarque(TipoDeEmbarque.NACIONAL);
		// Overrides the defaults above, which only stand when no controller is passed.
		if(resultDataController != null){
			opcoesDoUsuario = resultDataController.getOpcoesDoUsuario();
		}
		// initializiong the messages cyclers
		msgCycleController = new MsgCycleController();

		// initTabs must run before initSearch, because the first filter call in initSearch leads
		// to onDataChanged, which reads the tab, list and count maps that initTabs fills.
		initTime();
		initOptionsPanels();
		initTabs();
		initSearch();
		// Fetches the first page from offset 0 when the controller asks for it; otherwise the
		// offline banner is only shown when there is no connectivity.
		if (resultDataController != null && resultDataController.getOnTripAdvisorDataOnStart()) {
			loadMoreTripAdvisorData(0);
		} else {
			if (!CommunicationUtils.verifyConnectivity(context)) {
				showToastSemInternet();
			}
		}
	}

	private void loadMoreTripAdvisorDataCheckingOffset() {
		// Loads more only while fewer locations are held than the server total and the local cap.
		// Example: 40 held, total 65: 40<65 and 40<80, so a page is requested from offset 40. With
		// 80 held, no more pages are requested even if the total is 200.
		boolean gotNewData =
				((listaDeLocationsTripAdvisor.size() < totalTripAdvisor) && 
				 (listaDeLocationsTripAdvisor.size()<MAXTRIPADVISOR_RESULT));
		if (gotNewData) {
			loadMoreTripAdvisorData (listaDeLocationsTripAdvisor.size());
		}
	}

	/**
	 * Returns early without a controller or location string. Otherwise it clears the no-data flag,
	 * marks the adapter as loading, and starts the task; the result comes back through
	 * finishedTripAdvisorAsyncWithResult or finishedTripAdvisorAsyncWithError on this listener.
	 */
	private void loadMoreTripAdvisorData (int offset) {
		if (resultDataController == null || resultDataController.getLocationString()==null)
			return;

		ResultItemAdapter adapter = (ResultItemAdapter) mAdaptersMap.get(ResultAreasDoAeroporto.ARREDORES);
		ListView listView = mListViewMap.get(ResultAreasDoAeroporto.ARREDORES);
		
		adapter.setTripAdvisorNoData(false);
		adapter.setOnLoading(true);
		adapter.notifyDataSetChanged();  // show loading icon at the end of the list

		// Moves to the adapter's last position after the refresh so the end of the list, where
		// loading is shown, comes into view.
		listView.setSelection(adapter.getCount()-1);
		
		// MapOptions is an inner class of the task, so it has to be built through the task
		// instance; the offset selects which page is requested.
		TripAdvisorAsyncTask t = new TripAdvisorAsyncTask(context, this);
		TripAdvisorAsyncTask.MapOptions opts = t.new MapOptions(resultDataController.getLocationString(), 20, offset, null, "distance", resultDataController.getLocationString(),
				null, "km", 21.22f, null);
		t.execute(opts);
	}

	/**
	 * Shows the current minutes to the flight and schedules the first countdown tick one minute
	 * later.
	 */
	private void initTime(){
		horaTV = (TextView)context.findViewById(R.id.horaParaEmbarqueTV);
		String timeFormatted = TipoDeEmbarque.formatHora(opcoesDoUsuario.getMinutosParaVoo());
		horaTV.setText(timeFormatted);
		countdownRunnable = new Runnable() {
			
			@Override
			public void run() {
				// The countdown reposts itself only while minutes are above zero. At zero the
				// chain ends until onTimeSet posts it again. The filter is reapplied with false so
				// a tick never switches tabs.
				if(opcoesDoUsuario.getMinutosParaVoo() > 0){
					int minutos = opcoesDoUsuario.getMinutosParaVoo();
					minutos -= 1;
					opcoesDoUsuario.setMinutosParaVoo(minutos);
					resultFilter.aplicaFiltroDeBusca(opcoesDoUsuario, false);
					String timeFormatted = TipoDeEmbarque.formatHora(minutos);
					horaTV.setText(timeFormatted);
					// Reposted before the airport list is updated, so the next tick is scheduled
					// even when no message change applies.
					handler.postDelayed(this, 1000*60);
					
					ListView resultListView;
					if((resultListView = mListViewMap.get(ResultAreasDoAeroporto.AEROPORTO)) != null){
						// Only at 60 and 58 minutes remaining does a tick push the next cycled
						// message into the airport list; other ticks leave its text alone.
						if(minutos == 60 || minutos == 58){
							ResultItemAdapter mAdapter = (ResultItemAdapter) resultListView.getAdapter();
							String timeText = msgCycleController.getNextMsg( ResultAreasDoAeroporto.AEROPORTO, opcoesDoUsuario.getMinutosParaVoo());
							if(mAdapter != null && timeText != null){
								mAdapter.setTimeText(timeText);
								mAdapter.notifyDataSetChanged();
							}
						}
					}
					
				}
			}
		};
		handler.postDelayed(countdownRunnable, 1000*60);
	}

	/**
	 * Cancels only the countdown; scroll-timer and banner runnables already posted still run.
	 */
	public void stopTime(){
		handler.removeCallbacks(countdownRunnable);
	}
	
	private void initSearch() {
		searchEditText = (CustomFontEditText) context.findViewById(R.id.searchEditText);
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				// Only events carrying the Enter key hide the keyboard and count as handled;
				// editor actions with a null event return false so the default handling applies.
				if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER){
					hideKeyboardFromSearch();
					handled = true;
				}
				return handled;
			}
		});
		// The filter gets the shared establishment and location lists. The first call passes true
		// so the tab can move to one with results.
		resultFilter = new ResultFilter(this,listaDeEstabelecimentos,listaDeLocationsTripAdvisor);
		
		resultFilter.aplicaFiltroDeBusca(opcoesDoUsuario, true);//reset.. se nao fica o que ficou
		
		// Registered after the first filter pass, so later text changes reach
		// onDataChanged(String).
		searchEditText.setDataFilter(this);

	}

	private void initOptionsPanels(){
		optionMenuPanel = context.findViewById(R.id.inputOptions);
		optionSubmenuPanelService = context.findViewById(R.id.serviceType);
		optionSubmenuPanelFlight = context.findViewById(R.id.flightType);
		footer_padrao = context.findViewById(R.id.footer_standard);
		footer_search = context.findViewById(R.id.footer_search);
		//
		// Panels visibility management
		//
		panelsVisibilityStateMap = new HashMap<String, Integer>();
		// Records the starting visibility of the four panels, so every restore has a saved value
		// even before any scroll.
		saveVisibilityState();
	    //
		// Submenu panel flight
		//
		tipoDeEmbarqueTV = (TextView) context.findViewById(R.id.tipoDeEmbarqueTV);
		tipoDeServicoTV = (TextView) context.findViewById(R.id.tipoDeServicoTV);

		// Choosing another service option selects it, updates the label, refilters with tab change
		// allowed and deselects the old option. Tapping the current option skips all that but
		// still toggles the submenu, which closes it.
		View.OnClickListener onClickListenerTipoDeServico = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(v != currentSelectedOptionTipoDeServico){
					v.setSelected(!v.isSelected());
					TipoDeServico tipoDeServico = TipoDeServico.getTipoDeServicoPorString((String)v.getTag());
					tipoDeServicoTV.setText(tipoDeServico.toString());
					opcoesDoUsuario.setTipoDeServico(tipoDeServico);
					resultFilter.aplicaFiltroDeBusca(opcoesDoUsuario, true);
					if(currentSelectedOptionTipoDeServico != null){
						currentSelectedOptionTipoDeServico.setSelected(false);
					}
					currentSelectedOptionTipoDeServico = v;
				}
				clickedTipoDeServico();
			}
		};

		
		// Option views are found by a tag equal to the enum's toString, and those without a view
		// are skipped. The option matching the current choice is marked as the selected one.
		for (TipoDeServico tipoDeServico : TipoDeServico.values()) {
			TextView optionTV = (TextView) optionSubmenuPanelService.findViewWithTag(tipoDeServico.toString());
			if (optionTV!=null) {
				optionTV.setClickable(true);
				optionTV.setOnClickListener(onClickListenerTipoDeServico);
			}
			if(opcoesDoUsuario.getTipoDeServico() != null && opcoesDoUsuario.getTipoDeServico().equals(tipoDeServico)){
				if (optionTV!=null)
					optionTV.setSelected(true);
					tipoDeServicoTV.setText(tipoDeServico.toString());
					currentSelectedOptionTipoDeServico = optionTV;
			}
		}

		// Unlike the service listener, tapping the already selected boarding option returns at
		// once and leaves the submenu open.
		View.OnClickListener onClickListenerTipoDeEmbarque = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (v==currentSelectedOptionTipoDeEmbarque) 
					return ;	// No need!

				v.setSelected(!v.isSelected());
				TipoDeEmbarque tipoDeEmbarque = TipoDeEmbarque.getTipoDeEmbarquePorString((String)v.getTag());
				tipoDeEmbarqueTV.setText(tipoDeEmbarque.toString());
				opcoesDoUsuario.setTipoDeEmbarque(tipoDeEmbarque);
				resultFilter.aplicaFiltroDeBusca(opcoesDoUsuario, true);
				if(currentSelectedOptionTipoDeEmbarque != null){
					currentSelectedOptionTipoDeEmbarque.setSelected(false);
				}
				currentSelectedOptionTipoDeEmbarque = v;
				clickedTipoDeEmbarque();
			}
		};
		
		// Only options that have a view in the flight submenu can be preselected here.
		for (TipoDeEmbarque tipoDeEmbarque : TipoDeEmbarque.values()) {
			TextView optionTV = (TextView) optionSubmenuPanelFlight.findViewWithTag(tipoDeEmbarque.toString());
			if (optionTV!=null) {
				optionTV.setClickable(true);
				optionTV.setOnClickListener(onClickListenerTipoDeEmbarque);
				if (opcoesDoUsuario.getTipoDeEmbarque()!=null && opcoesDoUsuario.getTipoDeEmbarque().equals(tipoDeEmbarque)) {
					optionTV.setSelected(true);
					tipoDeEmbarqueTV.setText(tipoDeEmbarque.toString());
					currentSelectedOptionTipoDeEmbarque = optionTV;	
				}
			}
		}
	}
	
	private void initTabs(){
		//
		// Records the vertical fling direction on the surroundings list
		//
		View.OnTouchListener onTouchListener = new View.OnTouchListener() {
			// Y position of the last ACTION_DOWN seen by this listener.
			float before=0;
			
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					before = event.getY();
					break;
				case MotionEvent.ACTION_UP:	
					float now = event.getY();
					// Equal positions keep the previous direction. Returning false lets the list
					// still handle the touch itself.
					if (now<before) 
						flingDirection="up";
					else if (now>before)
						flingDirection="down";
					break;					
				}
				return false;
			}
		};
		
		//
		// OnScrollListener for management the behavior of the option bar that is shown/hid according user scroll
		//
		AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Non-idle states restart the scroll timer; every state change, idle included,
				// checks for paging and for the top-bar state.
				if (scrollState!=AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
					startedScroll();
				
				checklLoading(view);
				tentaMudarTopoBaseadoNoScroll(view);

			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
			
		};

		//
		// onclick listener to show the details
		//
		AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapter, View view, int pos, long id) {
				Intent intent = new Intent(context, ResultInfoDetailsActivity.class);
				ItemDoResultado itemDoResultado = (ItemDoResultado) adapter.getItemAtPosition(pos);
				// Positions whose item is null open nothing.
				if(itemDoResultado != null){
					intent.putExtra("itemDoResultado", itemDoResultado);
					context.startActivity(intent);
				}
			}
		};
		//
		// Result list views
		//
		ListView viewEmbarque = (ListView)context.findViewById(R.id.resultEmbarqueLV);
		ListView viewAeroporto = (ListView)context.findViewById(R.id.resultAeroportoLV);
		ListView viewArredores = (ListView)context.findViewById(R.id.resultArredoresLV);
		
		viewEmbarque.setOnItemClickListener(onItemClickListener);
		viewAeroporto.setOnItemClickListener(onItemClickListener);
		viewArredores.setOnItemClickListener(onItemClickListener);
		
		viewEmbarque.setOnScrollListener(scrollListener);
		viewAeroporto.setOnScrollListener(scrollListener);
		viewArredores.setOnScrollListener(scrollListener);
		
		// Only the surroundings list pages, so only it records fling direction.
		viewArredores.setOnTouchListener(onTouchListener);
		
		mListViewMap.put(ResultAreasDoAeroporto.EMBARQUE, viewEmbarque);
		mListViewMap.put(ResultAreasDoAeroporto.AEROPORTO, viewAeroporto);
		mListViewMap.put(ResultAreasDoAeroporto.ARREDORES, viewArredores);
		//
		// Tabs mapping and initial selected
		//
		View tabEmbarque = context.findViewById(R.id.tabEmbarque);
		View tabAeroporto = context.findViewById(R.id.tabAeroporto);
		View tabArredores = context.findViewById(R.id.tabArredores);
		
		mTabViewMap.put(ResultAreasDoAeroporto.EMBARQUE, tabEmbarque);
		mTabViewMap.put(ResultAreasDoAeroporto.AEROPORTO, tabAeroporto);
		mTabViewMap.put(ResultAreasDoAeroporto.ARREDORES, tabArredores);
		// Runs before the count labels are mapped; changeTab finds the count label inside the tab
		// by tag, not through the map.
		changeTab(tabEmbarque);
		
		TextView embarqueCountTV = (TextView)context.findViewById(R.id.embarqueCountTextView);
		TextView arredoresCountTV = (TextView)context.findViewById(R.id.arredoresCountTextView);
		TextView aeroportoCountTV = (TextView)context.findViewById(R.id.aeroportoCountTextView);
		mTextViewCountMap.put(ResultAreasDoAeroporto.EMBARQUE, embarqueCountTV);
		mTextViewCountMap.put(ResultAreasDoAeroporto.AEROPORTO, aeroportoCountTV);
		mTextViewCountMap.put(ResultAreasDoAeroporto.ARREDORES, arredoresCountTV);

		// The two tabs not selected get a half-transparent count background; the selected boarding
		// tab got its alpha from changeTab.
		arredoresCountTV.getBackground().setAlpha(127);
		aeroportoCountTV.getBackground().setAlpha(127);
	}
	
	@Override
	public synchronized void onDataChanged(String text){
		opcoesDoUsuario.setTextoDaBusca(text);
		resultFilter.aplicaFiltroDeBusca(opcoesDoUsuario, true);
	}

	@Override
	public void onDataChanged(Map<ResultAreasDoAeroporto, List<ItemDoResultado>> data, boolean mudaAba) {
		View newTab = null;
		for (ResultAreasDoAeroporto area : ResultAreasDoAeroporto.values()) {
			List<ItemDoResultado> resultItemList = data.get(area);
			View tab = mTabViewMap.get(area);
			if(resultItemList != null){
				if (mudaAba) {
					if (currentTab == tab && resultItemList.size() > 0) {
						newTab = tab;
					}
					if (newTab == null && resultItemList.size() > 0)
						newTab = tab;
				}
				ResultItemAdapter mAdapter = (ResultItemAdapter)mAdaptersMap.get(area);
				ListView resultListView = mListViewMap.get(area);
				
				String timeText = msgCycleController.getNextMsg( area, opcoesDoUsuario.getMinutosParaVoo());
				// The first delivery for an area creates and attaches its adapter; later ones swap
				// the list and notify.
				if (mAdapter == null) {
					ResultItemAdapter newAdapter = new ResultItemAdapter(context, opcoesDoUsuario, area, resultItemList);
					if (timeText!=null)
						newAdapter.setTimeText(timeText);
					resultListView.setAdapter(newAdapter);
					mAdaptersMap.put(area, newAdapter);
				} else {
					mAdapter.setResultItemList(resultItemList);
					if (timeText!=null)
						mAdapter.setTimeText(timeText);
					mAdapter.notifyDataSetChanged();
				}
				TextView countTV = mTextViewCountMap.get(area);
				countTV.setText(String.valueOf(resultItemList.size()));
			}
		}
		if (newTab!=null)
			changeTab(newTab);
	}

	//
	// Menu & submenus
	//
	public void clickedTipoDeServico() {
		//
		// Quando é selecionado um tipo de servico,
		// o tipo de embarque que esta ativo, deve ser desativado.
		//
		if(optionSubmenuPanelFlight.getVisibility() == View.VISIBLE){
			// Opening or closing the service submenu first toggles the flight submenu when that
			// one is visible, so opening one closes the other.
			clickedTipoDeEmbarque();
		}
		if(optionSubmenuPanelService.getVisibility() == View.VISIBLE){
			optionSubmenuPanelService.setVisibility(View.GONE);
		} else {
			optionSubmenuPanelService.setVisibility(View.VISIBLE);
		}
		// Saves the new state so a later scroll restore does not undo this toggle.
		panelsVisibilityStateMap.put("optionSubmenuPanelService", optionSubmenuPanelService.getVisibility());
	}
	
	public void clickedTipoDeEmbarque() {
		//
		// Quando é selecionado um tipo de embarque,
		// o tipo de servico que esta ativo, deve ser desativado.
		//
		if(optionSubmenuPanelService.getVisibility() == View.VISIBLE){
			clickedTipoDeServico();
		}
		if(optionSubmenuPanelFlight.getVisibility() == View.VISIBLE){
			optionSubmenuPanelFlight.setVisibility(View.GONE);
		} else {
			optionSubmenuPanelFlight.setVisibility(View.VISIBLE);
		}
		// Saves the new state so a later scroll restore does not undo this toggle.
		panelsVisibilityStateMap.put("optionSubmenuPanelFlight", optionSubmenuPanelFlight.getVisibility());
	}
	
	/**
	 * Does nothing for the tab already selected. The list and labels are found by the tab's tag
	 * plus "LV", "TV" and "CountTV", so layout tags must follow that pattern.
	 */
	public void changeTab(View view) {
		if(view != currentTab){
			String tag = (String)view.getTag();
			View tabsContent = context.findViewById(R.id.tabsContent);
			ListView listView = (ListView) tabsContent.findViewWithTag(tag+"LV");

			changeListViewTimeTextOnTabChange(tag, listView);

			// Once a list has been shown, the top bar is re-evaluated against the scroll position
			// of the list being shown.
			if(currentListView != null){
				tentaMudarTopoBaseadoNoScroll(listView);
			}

			view.setSelected(!view.isSelected());
	
			TextView textViewName = (TextView) view.findViewWithTag(tag+"TV");
			textViewName.setTextColor(Color.WHITE);
	
			TextView textViewCount = (TextView) view.findViewWithTag(tag+"CountTV");
			textViewCount.setTextColor(Color.WHITE);
			textViewCount.getBackground().setAlpha(127);
	
			if(currentTab != null){
				String previousTag = (String)currentTab.getTag();
				currentTab.setSelected(currentTab.isSelected() ? false : true);
	
				TextView previousTextViewName = (TextView) currentTab.findViewWithTag(previousTag+"TV");
				// 255*20/100 is 51 in integer math, so the previous tab's labels drop to about 20
				// percent opacity, while its count background returns to fully opaque.
				previousTextViewName.setTextColor(previousTextViewName.getTextColors().withAlpha(255*20/100));
	
				TextView previousTextViewCount = (TextView) currentTab.findViewWithTag(previousTag+"CountTV");
				previousTextViewCount.setTextColor(previousTextViewCount.getTextColors().withAlpha(255*20/100));
				previousTextViewCount.getBackground().setAlpha(255);
			}
	
			listView.setVisibility(View.VISIBLE);
			listView.setCacheColorHint(Color.TRANSPARENT);
	
			if(currentListView != null){
				// The old list is hidden only after the new one is visible.
				currentListView.setVisibility(View.GONE);
	
			}
			currentListView = listView;
			currentTab= view;
		}
	}
	
	private void changeListViewTimeTextOnTabChange(String tag, ListView listView) {
		// Matched by substring of the tag. Airport and boarding lists get the next cycled message
		// for their area; any other tab's text is left as is.
		if(tag.contains("aeroporto")){
			ResultItemAdapter resultItemAdapter = (ResultItemAdapter)listView.getAdapter();
			if(resultItemAdapter != null){
				String text = msgCycleController.getNextMsg( ResultAreasDoAeroporto.AEROPORTO, opcoesDoUsuario.getMinutosParaVoo());
				resultItemAdapter.setTimeText(text);
				resultItemAdapter.notifyDataSetChanged();
			}
		} else if(tag.contains("embarque")){
			ResultItemAdapter resultItemAdapter = (ResultItemAdapter)listView.getAdapter();
			if(resultItemAdapter != null){
				String text = msgCycleController.getNextMsg( ResultAreasDoAeroporto.EMBARQUE, opcoesDoUsuario.getMinutosParaVoo());
				resultItemAdapter.setTimeText(text);
				resultItemAdapter.notifyDataSetChanged();
			}
		}
	}

	//
	// Time counter control
	//
	private synchronized void startedScroll() {
		if (timerRunnable==null) {
			changeToScrollStateBottom(); 			// Search footer is hid on the first scroll
		}
		handler.removeCallbacks(timerRunnable);
		timerRunnable = new ScrollTimerControl();
		handler.postDelayed(timerRunnable, TIME_TO_CONSIDER_SCROLL_STOPPED);
	}
	
	private synchronized void stoppedScroll() {
		// Clearing timerRunnable ends the session, so the next scroll hides the search footer
		// again.
		restoreFromScrollStateBottom();  // Footers are restored after the time-out for considerer the scroll has stopped.
		handler.removeCallbacks(timerRunnable);
		timerRunnable=null;
	}
		
	class ScrollTimerControl implements Runnable {
		@Override
		public void run() {
			stoppedScroll();
		}
	}
	
	//
	// Management the visibility for all option bars
	//
	private void saveVisibilityState() {
		// Stores all four panels; the Top and Bottom variants below each store only the pair they
		// are about to change.
		panelsVisibilityStateMap.put("optionSubmenuPanelService", optionSubmenuPanelService.getVisibility());
		panelsVisibilityStateMap.put("optionSubmenuPanelFlight", optionSubmenuPanelFlight.getVisibility());
		panelsVisibilityStateMap.put("footer_search", footer_search.getVisibility());
		panelsVisibilityStateMap.put("footer_padrao", footer_padrao.getVisibility());
	}
	private void saveVisibilityStateTop() {
		panelsVisibilityStateMap.put("optionSubmenuPanelService", optionSubmenuPanelService.getVisibility());
		panelsVisibilityStateMap.put("optionSubmenuPanelFlight", optionSubmenuPanelFlight.getVisibility());
	}
	private void saveVisibilityStateBottom() {
		panelsVisibilityStateMap.put("footer_search", footer_search.getVisibility());
		panelsVisibilityStateMap.put("footer_padrao", footer_padrao.getVisibility());
	}
	
	/**
	 * Saves the submenus' visibility, hides them and the three option texts tagged t1 to t3, then
	 * forces a relayout of the option text row.
	 */
	private void changeToScrollStateTop() {
		saveVisibilityStateTop();
		
		scrollReseted=false;
		
		optionSubmenuPanelService.setVisibility(View.GONE);
		optionSubmenuPanelFlight.setVisibility(View.GONE);

		//
		// Estamos removendo as options e forcando um re-layout isso deve trocar de linhas
		//
		for (int i=1;i<4;i++) {
			TextView tv = (TextView) optionMenuPanel.findViewWithTag("t"+i);
			tv.setVisibility(View.GONE);	
		}
		View optionTextFlow = optionMenuPanel.findViewById(R.id.optionTextFlow); 
		optionTextFlow.requestLayout();
		optionTextFlow.invalidate();
	}

	/**
	 * Saves the footers before swapping them, so restoreFromScrollStateBottom can put them back.
	 */
	private void changeToScrollStateBottom() {
		saveVisibilityStateBottom();

		footer_search.setVisibility(View.GONE);
		footer_padrao.setVisibility(View.VISIBLE);
	}

	private void restoreFromScrollStateBottom() {
		// Unboxes saved values; the keys are present because saveVisibilityState ran during
		// construction.
		footer_search.setVisibility(panelsVisibilityStateMap.get("footer_search"));
		footer_padrao.setVisibility(panelsVisibilityStateMap.get("footer_padrao"));
	}
	
	private void restoreFromScrollStateTop() {
		scrollReseted=true;	
		optionSubmenuPanelService.setVisibility(panelsVisibilityStateMap.get("optionSubmenuPanelService"));
		optionSubmenuPanelFlight.setVisibility(panelsVisibilityStateMap.get("optionSubmenuPanelFlight"));
		//
		// Estamos mostrando as options e forcando um re-layout isso deve trocar de linhas
		//
		for (int i=1;i<4;i++) {
			((TextView) optionMenuPanel.findViewWithTag("t"+i)).setVisibility(View.VISIBLE);	
		}
		View optionTextFlow = optionMenuPanel.findViewById(R.id.optionTextFlow); 
		optionTextFlow.requestLayout();
		optionTextFlow.invalidate();
	}


	/**
	 * Applies to the surroundings list only. Paging starts when the last adapter row is the last
	 * visible one, its bottom is within the list height, the last gesture was upward and no load
	 * is running. Example: 21 rows with last visible position 20 counts as the end.
	 */
	private void checklLoading(AbsListView view) {
		if (view==mListViewMap.get(ResultAreasDoAeroporto.ARREDORES)) {
			int nElements = view.getAdapter().getCount();
			if ((nElements-1)==view.getLastVisiblePosition()) {					// último elemento
				int bottom = view.getChildAt(view.getChildCount()-1).getBottom();
				int height = view.getHeight();
				if (bottom<=height) {												// bottom do último elemento visivel
					if (flingDirection!=null && flingDirection.equalsIgnoreCase("up")) {  // flinged para cima, então deve carregar mais dados
						ResultItemAdapter adapter = (ResultItemAdapter) mAdaptersMap.get(ResultAreasDoAeroporto.ARREDORES);
						if (!adapter.isOnLoading()) {
							loadMoreTripAdvisorDataCheckingOffset();
						}				// carregar mais valores?
					}
				}
			}
		}
	}
	
	/**
	 * Hides the top options once the first child's top is below -15 px while they are shown, and
	 * restores them when position 0 is first with its top above -5 px. Between -15 and -5 nothing
	 * changes, so small moves do not flicker. An empty list has top 0.
	 */
	private void tentaMudarTopoBaseadoNoScroll(AbsListView view) {
		int top = 0;
		int size =view.getChildCount(); 
		if (size>0) { 
			top = view.getChildAt(0).getTop();
		}
		if (top>-5 && view.getFirstVisiblePosition()==0) {
			if (!scrollReseted) {
				restoreFromScrollStateTop();
			}
		} else if (top<-15 && scrollReseted) {
			changeToScrollStateTop();
		}
	}
	
	//
	//	DialogFragment showTimePickerDialog
	//
	public void showTimePickerDialog(View v) {
		TimePickerFragment newFragment = new TimePickerFragment();
		newFragment.setOnTimeSetListener(this);
		newFragment.setHora(opcoesDoUsuario.getMinutosParaVoo()/60);
		newFragment.setMin(opcoesDoUsuario.getMinutosParaVoo() % 60);
		newFragment.show(context.getSupportFragmentManager(), "timePicker");
	}


	@Override
	public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
		// Converts back: 2 h 15 min becomes 2*60+15 = 135 minutes. The filter is then reapplied
		// with tab change allowed.
		opcoesDoUsuario.setMinutosParaVoo(hourOfDay*60 + minute);
		resultFilter.aplicaFiltroDeBusca(opcoesDoUsuario, true);
		String timeFormatted = TipoDeEmbarque.formatHora(opcoesDoUsuario.getMinutosParaVoo());
		horaTV.setText(timeFormatted);
		// The countdown counts from the new time, also when it had ended at zero.
		handler.removeCallbacks(countdownRunnable);
		handler.postDelayed(countdownRunnable, 1000*60);
	}

	public void hideKeyboardFromSearch() {
		InputMethodManager inputManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(searchEditText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void finishedTripAdvisorAsyncWithResult(Object result, boolean forAddress) {
		MapLocations mapLocations = (MapLocations) result;
		// com certeza esse listaDeLocationsTripAdvisor não nulo esta errado + gambbs funcional
		if(listaDeLocationsTripAdvisor == null){
			listaDeLocationsTripAdvisor = new ArrayList<LocationDomain>();
		}
		if (mapLocations != null && mapLocations.getMetadata() != null) {
			if (mapLocations.getMetadata() != null) {
				totalTripAdvisor = mapLocations.getMetadata().getTotal();
			}
			listaDeLocationsTripAdvisor.addAll(mapLocations.getLocationList());
			resultFilter.recreateItensParaFiltroArredores(listaDeLocationsTripAdvisor);
			ResultItemAdapter resultItemAdapter = (ResultItemAdapter) mAdaptersMap.get(ResultAreasDoAeroporto.ARREDORES);
			resultItemAdapter.setOnLoading(false);
			resultFilter.aplicaFiltroDeBusca(opcoesDoUsuario, false);
		} else {
			ResultItemAdapter resultItemAdapter = (ResultItemAdapter) mAdaptersMap.get(ResultAreasDoAeroporto.ARREDORES);
			// Example: nothing held and total 80 gives true; with total 0 the flag stays false.
			boolean noData = (listaDeLocationsTripAdvisor == null || listaDeLocationsTripAdvisor.size() == 0) && (totalTripAdvisor>0);
			resultItemAdapter.setTripAdvisorNoData(noData);
			Toast.makeText(context, "Impossível pegar a lista de estabelecimentos nos arredores do aeroporto. Tente novamente mais tarde.", Toast.LENGTH_LONG).show();
			resultItemAdapter.setOnLoading(false);
			resultItemAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void finishedTripAdvisorAsyncWithError(int errorCode, String errorMessage, boolean forAddress) {
		ResultItemAdapter resultItemAdapter = (ResultItemAdapter) mAdaptersMap.get(ResultAreasDoAeroporto.ARREDORES);
		boolean noData = (listaDeLocationsTripAdvisor == null || listaDeLocationsTripAdvisor.size() == 0) && (totalTripAdvisor>0);
		// Code -1 shows the offline banner and leaves the no-data flag unchanged; any other code
		// sets it and shows a toast. Loading is cleared in both cases.
		if (errorCode==-1) {
			showToastSemInternet();
		} else {
			resultItemAdapter.setTripAdvisorNoData(noData);
			Toast.makeText(context, "Neste momento, não é possível pegar os estabelecimentos nos arredores do aeroporto do TripAdvisor. Tente novamente mais tarde.", Toast.LENGTH_LONG).show();
		}
		resultItemAdapter.setOnLoading(false);
		resultItemAdapter.notifyDataSetChanged();
	}


	public OpcoesDoUsuario getOpcoesDoUsuario() {
		return opcoesDoUsuario;
	}

	public void setOpcoesDoUsuario(OpcoesDoUsuario opcoesDoUsuario) {
		// Replaces the object read by later filter calls and listeners; panel labels and
		// selections are not updated here.
		this.opcoesDoUsuario = opcoesDoUsuario;
	}
	
	//Toast sem internet
	private void showToastSemInternet(){
		semInternet.setVisibility(View.VISIBLE);
		Runnable r = new Runnable() {
			@Override
			public void run() {
				semInternet.setVisibility(View.GONE);
			}
		};
		handler.postDelayed(r, 5000);
	}
}
