/*
 * Feeds a list view with airport-area search results: a leading row with the boarding-time text,
 * one row per result item, and a trailing searching row while onLoading is set. getCount, getItem
 * and getItemViewType share one position scheme that offsets the list by the leading row. getView
 * inflates a layout per view type and fills it through a ViewHolder kept in the row's tag. An
 * empty list gives one row built from the owner area and the user's options. An ARREDORES owner
 * with tripAdvisorNoData set shows a single TripAdvisor-unavailable row instead.
 */
package br.com.obsanor.infraero.aeroperto.controllers;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import br.com.obsanor.infraero.aeroperto.R;
import br.com.obsanor.infraero.aeroperto.domain.ItemDoResultado;
import br.com.obsanor.infraero.aeroperto.domain.OpcoesDoUsuario;
import br.com.obsanor.infraero.aeroperto.enums.ResultAreasDoAeroporto;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter do resultado das buscas de operaçoes no aeroportos
 */
public class ResultItemAdapter extends BaseAdapter {

	private Context mContext;
	private List<ItemDoResultado> resultItemList;
	private OpcoesDoUsuario opcoesDoUsuario;
    private ResultAreasDoAeroporto donoDoAdapter;
    private String timeText = "Fique atento ao seu tempo de embarque.";
    /**
     * When true and the list has items, an extra last row shows the searching layout.
     */
    private boolean onLoading = false;
    private String tripAdvisorText = "O servidor do TripAdvisor est\u00e1 indispon\u00edvel no momento.";
    /**
     * Together with an ARREDORES owner, this flag turns rows into the TripAdvisor notice and makes
     * setResultItemList store an empty list.
     */
    private boolean tripAdvisorNoData = false;

	/**
	 * tripAdvisorNoData is still false here, so setResultItemList keeps the given list.
	 */
	public ResultItemAdapter(Context context, OpcoesDoUsuario opcoesDoUsuario, ResultAreasDoAeroporto donoDoAdapter, List<ItemDoResultado> itensDoResultado) {
		this.mContext=context;
		this.opcoesDoUsuario = opcoesDoUsuario;
		this.donoDoAdapter = donoDoAdapter;
		setResultItemList(itensDoResultado);
	}

	/**
	 * A second extra row, for the searching footer, is added only when loading with at least one
	 * item outside the no-data state. Example: 3 items loading give 5 rows, 3 items idle give 4,
	 * and an empty list gives 1 either way.
	 */
	@Override
	public int getCount() {
        //+1 pq quero o primeiro como "Tempo", entao tem que alterar o get item
		return (onLoading && resultItemList.size() > 0 && !estourouTempoArredores() && !semInfoArredores())?resultItemList.size()+2:resultItemList.size()+1;
	}

	/**
	 * Subtracts the leading row to index the list; position 0, and the last position while
	 * loading, hold no item and give null. Example: 3 items loading map positions 1 to 3 to items
	 * 0 to 2, and 4 to null.
	 */
	@Override
	public ItemDoResultado getItem(int position) {
        ItemDoResultado result = null;
        if (onLoading){
            if (position != 0 && position != getCount()-1){
                result = resultItemList.get(position-1);
            }
        } else {
            if (position != 0 ){
                result = resultItemList.get(position-1);
            }
        }
		return result;

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

    /**
     * Matches the type values 0 to 5 from getItemViewType, so rows are recycled only within one
     * layout.
     */
    @Override
    public int getViewTypeCount() {
        return 6;
    }

    /**
     * After the estourouTempoArredores check, which yields 0, the checks run in order: no-data
     * state gives 5, the last row while loading gives 4, an empty list gives 1, position 0 gives
     * 2, anything else 3. Example: 3 items loading give types 2, 3, 3, 3, 4; an empty list while
     * loading gives a single type 4 row rather than 1.
     */
    @Override
    public int getItemViewType(int position) {
        return estourouTempoArredores()?0: semInfoArredores()?5:((onLoading && position == getCount() - 1)?4:(resultItemList.size()==0? 1:(position==0?2:3)));
    }

    /**
     * In the no-data state a new empty list is stored instead, so the count drops to the single
     * notice row.
     */
    public void setResultItemList(List<ItemDoResultado> result) {
        if (!estourouTempoArredores() && !semInfoArredores()){
            this.resultItemList = result;
        } else {
            this.resultItemList = new ArrayList<ItemDoResultado>();
        }
    }
    private boolean estourouTempoArredores(){
        return false;
    }

    private boolean semInfoArredores(){
        return (donoDoAdapter != null) && ResultAreasDoAeroporto.ARREDORES.equals(donoDoAdapter) && tripAdvisorNoData;
    }
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ItemDoResultado result = getItem(position);
		boolean setHolder = false;

		// Only a new row gets a fresh holder, and setHolder tells the fill method to look up its
		// child views once; a recycled row reuses the holder from its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			setHolder =  true;
			if (getItemViewType(position) == 0 || getItemViewType(position) == 5){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.result_activity_listview_row_no_time, null);
			} else if (getItemViewType(position) == 1){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.result_activity_listview_row_empty, null);
			} else if (getItemViewType(position) == 2){
				convertView = LayoutInflater.from(mContext).inflate(R.layout.result_activity_listview_row_first, null);
			} else if (getItemViewType(position) == 3) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.result_activity_listview_row, null);
			} else {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.result_activity_arredores_listview_row_searching, null);
			}

			// set the view holder as tag
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Type 0 and type 4 rows are shown as inflated, with nothing filled in.
		if (getItemViewType(position) == 1) {
			fillViewNoInfo(convertView, holder, setHolder);
		} else if (getItemViewType(position) == 2){
			fillViewTimeCycle(convertView, holder, setHolder);
		} else if (getItemViewType(position) == 3) {
			fillViewEstabelecimento(position, convertView, result, holder, setHolder);
		} else if (getItemViewType(position) == 5){
			fillViewNoInfoTripAdvisor(convertView,holder,setHolder);
		}
		return convertView;
	}

	private void fillViewEstabelecimento(int position, View convertView, ItemDoResultado result, ViewHolder holder, boolean setHolder) {
        if (setHolder){
            TextView estabelecimentoTV = (TextView) convertView.findViewById(R.id.localName);
            TextView referenciaDeLocalTV = (TextView) convertView.findViewById(R.id.location);
            RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.ratingStars);
            ImageView pin = (ImageView) convertView.findViewById(R.id.localpin);

            holder.estabelecimentoTV = estabelecimentoTV;
            holder.referenciaDeLocalTV = referenciaDeLocalTV;
            holder.ratingBar = ratingBar;
            holder.pin = pin;
        }

        // Visibility is reset first because a recycled row may have hidden the bar for an unrated
        // item.
        holder.ratingBar.setVisibility(View.VISIBLE);
        holder.estabelecimentoTV.setText(result.getNomeDoEstabelecimento());
        holder.referenciaDeLocalTV.setText(result.getRefereciaDeLocal());
        // A negative rating hides the bar; any other is shown read-only.
        if (result.getNotaDoEstabelecimento() >= 0D){
            holder.ratingBar.setRating(result.getNotaDoEstabelecimento());
            holder.ratingBar.setIsIndicator(true);
        } else {
            holder.ratingBar.setVisibility(View.GONE);
        }
        // The last item row gets the pin built with false, all others with true; while loading,
        // the last item sits just above the footer, at getCount() - 2. Example: 3 items idle give
        // 4 rows, so position 3 gets false.
        if (position != getCount() - 1 && (!onLoading || position != getCount () - 2)){
            holder.pin.setImageDrawable(result.getTipoDeServico().getPinIcon(mContext.getResources(),true));
        } else {
            holder.pin.setImageDrawable(result.getTipoDeServico().getPinIcon(mContext.getResources(),false));
        }
    }

    private void fillViewTimeCycle(View convertView, ViewHolder holder, boolean setHolder) {
        if (setHolder){
            TextView info = (TextView) convertView.findViewById(R.id.info);
            holder.infoTV = info;
        }
        holder.infoTV.setText(timeText);
    }

    private void fillViewNoInfo(View convertView, ViewHolder holder, boolean setHolder) {
        if (setHolder){
            TextView info = (TextView) convertView.findViewById(R.id.info);
            holder.infoTV = info;
        }
        // Builds HTML so Html.fromHtml renders the service-type text, and the quoted search text
        // when non-empty, in black after the owner's empty-result text.
        StringBuilder fulltext = new StringBuilder();
        fulltext.append(donoDoAdapter.getTextoParaResultadoVazio());
        fulltext.append("<FONT COLOR=#000000>");
        fulltext.append(opcoesDoUsuario.getTipoDeServico().getTextoResultadoVazio());
        fulltext.append("</FONT>");
        if (opcoesDoUsuario.getTextoDaBusca() != null && opcoesDoUsuario.getTextoDaBusca().length() > 0){
            fulltext.append("com ");
            fulltext.append("<FONT COLOR=#000000>");
            fulltext.append("\"");
            fulltext.append(opcoesDoUsuario.getTextoDaBusca());
            fulltext.append("\"");
            fulltext.append("</FONT>");
        }
        holder.infoTV.setText(Html.fromHtml(fulltext.toString()));
    }

    private void fillViewNoInfoTripAdvisor(View convertView, ViewHolder holder, boolean setHolder) {
        if (setHolder){
            TextView info = (TextView) convertView.findViewById(R.id.info);
            holder.infoTV = info;
        }
        holder.infoTV.setText(tripAdvisorText);
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    private static class ViewHolder{
        ImageView pin;
		TextView estabelecimentoTV;
		TextView referenciaDeLocalTV;
		RatingBar ratingBar;
        TextView infoTV;
	}

    public ResultAreasDoAeroporto getDonoDoAdapter() {
        return donoDoAdapter;
    }

    public void setDonoDoAdapter(ResultAreasDoAeroporto donoDoAdapter) {
        this.donoDoAdapter = donoDoAdapter;
    }

    public OpcoesDoUsuario getOpcoesDoUsuario() {
        return opcoesDoUsuario;
    }

    public void setOpcoesDoUsuario(OpcoesDoUsuario opcoesDoUsuario) {
        this.opcoesDoUsuario = opcoesDoUsuario;
    }

    public boolean isOnLoading() {
        return onLoading;
    }

    public void setOnLoading(boolean onLoading) {
        this.onLoading = onLoading;
    }

    public boolean isTripAdvisorNoData() {
        return tripAdvisorNoData;
    }

    public void setTripAdvisorNoData(boolean tripAdvisorNoData) {
        this.tripAdvisorNoData = tripAdvisorNoData;
    }
}
