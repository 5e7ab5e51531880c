/*
 * Binds one footprint row in one of two layouts chosen by filterType. "2" shows a management step
 * title and the license data. "1" shows the entry's title, its authorized time, its content and a
 * more arrow. Tapping the row reports the filter type and the entry to the MessageClickListener.
 * The bottom divider is then shown or hidden by comparing the row's position with the total count.
 */
package footprint;

import base.BaseViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.FootprintEntity;
import com.pelnetro.licence.util.LogUtils2;

public class FootprintViewHolder extends BaseViewHolder {
    private TextView content;
    private TextView time;
    private LinearLayout timeSeek;
    private ImageView readIcon;
    private TextView detailText;
    private LinearLayout authorizedLayout, unauthorizedLayout;
    private LinearLayout rootLayout;
    private TextView titleText;
    private TextView authorizedContent;
    private TextView authorizedTime;
    private String filterType;
    private MessageViewHolder.MessageClickListener clickListener;
    private FootprintEntity footprint;
    private TextView downLine;
    private ImageView moreArrow;

    public FootprintViewHolder(View view) {
        super(view);

        content = view.findViewById(R.id.content);
        time = view.findViewById(R.id.time);
        timeSeek = view.findViewById(R.id.timeSeek);
        readIcon = view.findViewById(R.id.isRead);
        detailText = view.findViewById(R.id.detailTv);
        authorizedLayout = view.findViewById(R.id.autho);
        unauthorizedLayout = view.findViewById(R.id.noAutho);
        rootLayout = (LinearLayout) view.findViewById(R.id.rootView);
        titleText = view.findViewById(R.id.itemTitle);
        authorizedContent = view.findViewById(R.id.authoContent);
        authorizedTime = view.findViewById(R.id.authoTime);
        downLine = view.findViewById(R.id.downLine);
        moreArrow = view.findViewById(R.id.moreArro);

    }


    /**
     * filterType and clickListener must be non-null. equals is called on the first, and the second
     * is invoked on every tap without a null check. Any filterType other than "1" or "2" leaves
     * the layouts as the recycled view had them.
     */
    public void bindFootprint(final FootprintEntity footprint, final String filterType, final MessageViewHolder.MessageClickListener clickListener, int totalSize) {
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onMessageClick(filterType, footprint);
            }
        });
        if (filterType.equals("2")) {
            authorizedLayout.setVisibility(View.VISIBLE);
            unauthorizedLayout.setVisibility(View.GONE);
            moreArrow.setVisibility(View.GONE);

            // Only steps 1–4, 21 and 22 set a title. Any other step keeps the title text from the
            // previous bind.
            switch (footprint.manageStep) {
                case 1:
                    titleText.setText("颁发");
                    break;
                case 2:
                    titleText.setText("变更");
                    break;
                case 3:
                    titleText.setText("作废");
                    break;
                case 4:
                    titleText.setText("过期");
                    break;
                case 21:
                    titleText.setText("材料制作");
                    break;
                case 22:
                    titleText.setText("材料删除");
                    break;

            }
            titleText.setTextColor(titleText.getResources().getColor(R.color.black));
            // setTextSize with one argument uses sp units.
            titleText.setTextSize(14);
            // INVISIBLE keeps the time's space in the layout. The createTime text is still set,
            // but it is not shown.
            authorizedTime.setVisibility(View.INVISIBLE);
            authorizedTime.setText(footprint.createTime);
            authorizedContent.setText(footprint.licenseDataBase);
        } else if (filterType.equals("1")) {
            authorizedLayout.setVisibility(View.VISIBLE);
            unauthorizedLayout.setVisibility(View.GONE);
            moreArrow.setVisibility(View.VISIBLE);
            titleText.setText(footprint.title);
            authorizedTime.setText(footprint.authorizedTime);
            authorizedContent.setText(footprint.content);
        }

        updateDownLine(totalSize);

    }

    /**
     * Uses the holder's position as getItemPosition reports it. With 5 items, the row at position
     * 4 gives 4+1 == 5 and hides its line. INVISIBLE keeps the row height equal to the other rows.
     */
    public void updateDownLine(int totalSize) {
        LogUtils2.logError("ssss-->"+getItemPosition()+","+totalSize);
        // the last item hides its divider line
        if (getItemPosition()+1 == totalSize) {
            downLine.setVisibility(View.INVISIBLE);
        } else {
            downLine.setVisibility(View.VISIBLE);
        }
    }
}
