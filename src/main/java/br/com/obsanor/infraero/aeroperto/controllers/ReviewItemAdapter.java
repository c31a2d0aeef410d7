/*
 * Feeds a list view with TripAdvisor reviews, each collapsed to three lines with a read-more
 * toggle, followed by a footer row driven by moreReviewsStatus. HAS_MORE shows a clickable prompt,
 * LOANDING_MORE shows a progress bar and is not clickable, and NO_MORE_DATA removes the footer.
 * Callers move between states with the setStatus methods and query them with isLoading and
 * canLoad. Each review row is bound in two passes: a layout listener measures whether the text
 * overflows, records that on the review and rebinds, and the later bind hides the toggle for short
 * reviews.
 */
package br.com.obsanor.infraero.aeroperto.controllers;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import br.com.obsanor.infraero.aeroperto.R;
import br.com.obsanor.infraero.aeroperto.tripadvisor.domain.ReviewDomain;

import java.util.List;

public class ReviewItemAdapter extends BaseAdapter {

    protected static enum MOREREVIEWS_STATUS {
        HAS_MORE, //Pode carregar mais reviews
        LOANDING_MORE, //Loading more review
        NO_MORE_DATA //Chegou no máximo de reviews trazidos pelo tripadvisor
    }
	private List<ReviewDomain> reviewsList;
	private Context mContext;
    private final String TEXTO_CLIQUE_PARAVERMAIS = "Clique para ver mais avalia\u00e7\u00f5es";
    private final String TEXTO_BUSCANDO = "Buscando mais avalia\u00e7\u00f5es...";
    /**
     * Starts as HAS_MORE, so a new adapter shows the clickable footer before any reviews arrive.
     */
    private MOREREVIEWS_STATUS moreReviewsStatus = MOREREVIEWS_STATUS.HAS_MORE;

	public ReviewItemAdapter(Context context, List<ReviewDomain> reviews) {
		this.mContext=context;
		this.reviewsList = reviews;
	}

	/**
	 * One row per review, plus a footer row unless NO_MORE_DATA. An empty list gives one row, or
	 * none with NO_MORE_DATA. Example: 5 reviews with HAS_MORE give 6 rows, with the footer at 5.
	 */
	@Override
	public int getCount() {
        return (moreReviewsStatus.equals(MOREREVIEWS_STATUS.NO_MORE_DATA) ? reviewsList.size() : reviewsList.size() + 1);
	}

	/**
	 * Null for the footer row and for any position when the list is empty; otherwise the position
	 * indexes the list directly, since reviews come first.
	 */
	@Override
	public ReviewDomain getItem(int position) {
        return (reviewsList.size() == 0) || (!moreReviewsStatus.equals(MOREREVIEWS_STATUS.NO_MORE_DATA)&& position == getCount() -1) ? null: reviewsList.get(position);
    }

	@Override
	public long getItemId(int position) {
		return position;
	}

    /**
     * Types: 0 is the searching layout, 1 a review, 2 the footer.
     */
    @Override
    public int getViewTypeCount() {
        return 3;
    }

    /**
     * An empty list while loading shows only the searching row; otherwise the last row is the
     * footer unless NO_MORE_DATA. Example: 5 reviews loading give positions 0 to 4 type 1 and
     * position 5 type 2; an empty list with HAS_MORE gives one footer row.
     */
    @Override
    public int getItemViewType(int position) {
        return reviewsList.size()==0 && moreReviewsStatus.equals(MOREREVIEWS_STATUS.LOANDING_MORE)?0:(!moreReviewsStatus.equals(MOREREVIEWS_STATUS.NO_MORE_DATA)&& position == getCount() -1)?2:1;
    }

    @Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		ReviewDomain result = getItem(position);
		boolean setHolder = false;

		// Holders and child-view lookups are made only for new rows, and setHolder passes that to
		// the fill methods.
		if (convertView == null) {
			holder = new ViewHolder();
			setHolder =  true;
            if (getItemViewType(position) == 0){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.result_details_activity_tripadvisor_listview_row_searching, null);
            } else if (getItemViewType(position) == 1){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.result_details_activity_tripadvisor_listview_row, null);
            } else if (getItemViewType(position) == 2){
                convertView = LayoutInflater.from(mContext).inflate(R.layout.result_details_activity_tripadvisor_listview_row_more, null);
            }
			// set the view holder as tag
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        // Type 0 has no fill and shows its layout as inflated.
        if (getItemViewType(position) == 1) {
            fillReviewData(convertView,result,holder,setHolder);
        } else if (getItemViewType(position) == 2){
            fillWithUserInfo(convertView, holder, setHolder);
        }
		return convertView;
	}

    private void fillWithUserInfo(View convertView, ViewHolder holder, boolean setHolder) {
        if (setHolder){
            TextView userInfoTV = (TextView) convertView.findViewById(R.id.userInfo);
            holder.userInfoTV = userInfoTV;
            ProgressBar progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
            holder.progressBar = progressBar;
        }
        // No NO_MORE_DATA branch is needed, because getItemViewType yields no footer in that
        // state.
        if (moreReviewsStatus.equals(MOREREVIEWS_STATUS.HAS_MORE)){
            holder.progressBar.setVisibility(View.GONE);
            holder.userInfoTV.setText(TEXTO_CLIQUE_PARAVERMAIS);
            convertView.setClickable(true);
            holder.userInfoTV.setClickable(true);
        } else if (moreReviewsStatus.equals(MOREREVIEWS_STATUS.LOANDING_MORE)){
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.userInfoTV.setText(TEXTO_BUSCANDO);
            convertView.setClickable(false);
            holder.userInfoTV.setClickable(false);
        }
    }

    private void fillReviewData(View convertView, final ReviewDomain result, final ViewHolder holder, boolean setHolder) {
        if (setHolder){
            TextView tituloReviewTV = (TextView) convertView.findViewById(R.id.titulo);
            holder.tituloReviewTV = tituloReviewTV;

            TextView reviewTV = (TextView) convertView.findViewById(R.id.reviewText);
            holder.reviewTV = reviewTV;

            RatingBar ratingBar = (RatingBar) convertView.findViewById(R.id.reviewRating);
            holder.ratingBar = ratingBar;

            TextView leiaMaisTV = (TextView) convertView.findViewById(R.id.readMore);
            holder.leiaMaisTV = leiaMaisTV;
            // The handler takes the review from the toggle's tag, which every bind resets, so a
            // recycled row flips the review it now shows; notifyDataSetChanged rebinds to apply
            // the new line limit.
            View.OnClickListener leiaMais = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ReviewDomain review = (ReviewDomain) v.getTag();
                    boolean newState = !review.isFulltext();
                    review.setFulltext(newState);
                    notifyDataSetChanged();
                }
            };
            holder.leiaMaisTV.setOnClickListener(leiaMais);

            // Runs after layout to find whether the text of the review bound last exceeds 3 lines,
            // or is cut to 3 with an ellipsis. It then removes itself and rebinds, so "Ler mais"
            // can be hidden for short reviews.
            holder.reviewTVOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ReviewDomain review = (ReviewDomain) holder.leiaMaisTV.getTag();
                    int lines = holder.reviewTV.getLineCount();
                    // Overflow means more than three lines, or an ellipsis on the last laid-out
                    // line.
                    if (lines > 3 || holder.reviewTV.getLayout().getEllipsisCount(lines - 1) > 0){
                        review.setEllipsized(true);
                    } else {
                        review.setEllipsized(false);
                    }
                    //remove o listener pois só quer calcular UMA vez
                    holder.reviewTV.getViewTreeObserver().removeGlobalOnLayoutListener(holder.reviewTVOnGlobalLayoutListener);
                    // The measured review tells later binds that its measurement has finished.
                    holder.reviewMedido = review;
                    notifyDataSetChanged();
                }
            };

            holder.reviewTV.getViewTreeObserver().addOnGlobalLayoutListener(holder.reviewTVOnGlobalLayoutListener);
        }

        holder.tituloReviewTV.setText(result.getTitle());
        holder.reviewTV.setText(result.getText());
        holder.ratingBar.setRating(result.getRating());
        holder.ratingBar.setIsIndicator(true);
        // Every bind first restores the collapsed state, since the row may be recycled from an
        // expanded or short review.
        holder.leiaMaisTV.setClickable(true);
        holder.leiaMaisTV.setText("> Ler mais ");
        holder.reviewTV.setMaxLines(3);
        holder.reviewTV.setEllipsize(TextUtils.TruncateAt.END);
        holder.leiaMaisTV.setVisibility(View.VISIBLE);

        // Set before the branches, because the click handler and the layout listener both read the
        // bound review from this tag.
        holder.leiaMaisTV.setTag(result);
        // Expanded reviews drop the line limit and offer to collapse. A review already measured in
        // this row hides the toggle when it fits, and an unmeasured one keeps the toggle until the
        // listener rebinds. With reviewMedido null, the first bind's listener is still pending, so
        // none is added.
        if (result.isFulltext()){
            holder.reviewTV.setMaxLines(Integer.MAX_VALUE);
            holder.reviewTV.setEllipsize(null);
            holder.leiaMaisTV.setText("< Ler menos ");
        } else if (holder.reviewMedido == result){
            if (!result.isEllipsized()) {
                holder.leiaMaisTV.setVisibility(View.GONE);
            }
            holder.reviewTV.setMaxLines(3);
        } else if (holder.reviewMedido != null){
            // A row recycled for another review measures that one after the next layout.
            holder.reviewMedido = null;
            holder.reviewTV.getViewTreeObserver().addOnGlobalLayoutListener(holder.reviewTVOnGlobalLayoutListener);
        }
    }

	private static class ViewHolder{
		ImageView photoIV;
		TextView tituloReviewTV;
		TextView reviewTV;
		RatingBar ratingBar;
        TextView leiaMaisTV; //leia mais
        TextView userInfoTV; //Clique para mais
        ProgressBar progressBar; //progress
        /**
         * Made once per row and kept so the same instance can be removed and added again.
         */
        ViewTreeObserver.OnGlobalLayoutListener reviewTVOnGlobalLayoutListener;
        /**
         * Compared by reference against the bound review; null while a measurement is pending.
         */
        ReviewDomain reviewMedido;
	}

    public List<ReviewDomain> getReviewsList() {
        return reviewsList;
    }

    public void setReviewsList(List<ReviewDomain> reviewsList) {
        this.reviewsList = reviewsList;
    }

    public void setStatusLoading() {
        this.moreReviewsStatus = MOREREVIEWS_STATUS.LOANDING_MORE;
    }
    public boolean isLoading(){
        return this.moreReviewsStatus.equals(MOREREVIEWS_STATUS.LOANDING_MORE);
    }
    public void setStatusCanLoadMore(){
        this.moreReviewsStatus = MOREREVIEWS_STATUS.HAS_MORE;
    }

    /**
     * True only in HAS_MORE, the one state where the footer row is clickable.
     */
    public boolean canLoad(){
        return this.moreReviewsStatus.equals(MOREREVIEWS_STATUS.HAS_MORE);
    }
    public void setStatusNoMoreData() {
        this.moreReviewsStatus = MOREREVIEWS_STATUS.NO_MORE_DATA;
    }
}
