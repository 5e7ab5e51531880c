/*
 * Holder for one card-wallet row: it fills the logo, names and start time from a LincenseEntity
 * and shows a QR icon that reports taps to the callback passed in bind.
 */
package app.licence.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnetro.licence.R;
import com.pelnetro.licence.entity.LincenseEntity;
import com.pelnetro.licence.glide.GlideImageView;

import base.BaseViewHolder;

public class KabaoHolder extends BaseViewHolder {

    private GlideImageView logo;
    private TextView name;
    private TextView licenName;
    private TextView time;
    private ImageView qr;

    /**
     * Replaced on every bind, and the click handler reads this field at tap time, so a tap reaches
     * the listener from the latest bind.
     */
    private QrClickListener listener;

    public interface QrClickListener {
        void onQrClick(LincenseEntity item);
    }

    public KabaoHolder(View itemv) {
        super(itemv);
        logo = itemv.findViewById(R.id.imageLogo);
        name = itemv.findViewById(R.id.name);
        licenName = itemv.findViewById(R.id.licenName);
        time = itemv.findViewById(R.id.time);
        qr = itemv.findViewById(R.id.qrcode);
    }

    public void bind(final LincenseEntity data, QrClickListener listener) {
        if (data != null) {
            this.listener = listener;
            logo.loadImage(data.logoFileId);
            name.setText(data.licenseName);
            // licenseType must be non-null, since trim is called on it.
            licenName.setText(data.licenseType.trim());
            time.setText(data.validTimeBegin);
            // State "2" hides the QR icon and any other value shows it; state must be non-null or
            // equals throws.
            qr.setVisibility(data.state.equals("2") ? View.GONE : View.VISIBLE);
            qr.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    KabaoHolder.this.listener.onQrClick(data);
                }
            });
        }
    }
}
