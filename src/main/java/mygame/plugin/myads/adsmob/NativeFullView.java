package mygame.plugin.myads.adsmob;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import mygame.plugin.util.PreUtil;
import mygame.unity.plugin.R;

/**
 * Full-screen dialog for one native ad. It cannot be cancelled; the only way out is the close
 * button, which appears after a per-second countdown.
 */
public class NativeFullView extends Dialog {

    private NativeAd mNativeFullAd;
    private int mTShowBtClose = 0;
    private int mCountTimeBtClose = 0;
    private NativeAdView mNativeAdView = null;

    /**
     * -1 means not yet read from preferences.
     */
    private int countImp = -1;
    private int countClick = -1;
    public NativeFullView(Context context, NativeAd nativeFullAd, int tShow) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        this.mNativeFullAd = nativeFullAd;
        this.mTShowBtClose = tShow;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.native_full);
        mNativeAdView = findViewById(R.id.native_ad_view);
        populateNativeAdView(mNativeFullAd, mNativeAdView);

        // With cancelable false, Back and outside touches do not dismiss; only btExit does.
        setCancelable(false);
    }

    /**
     * Populates a {@link NativeAdView} object with data from a given
     * {@link NativeAd}.
     *
     * @param nativeAd the object containing the ad's assets
     * @param adView          the view to be populated
     */
    public void populateNativeAdView(NativeAd nativeAd, NativeAdView adView) {
        // Set the media view.
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        adView.setMediaView(mediaView);
        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        ImageView imgView = adView.findViewById(R.id.ad_app_icon);
        // Clips the icon to its view outline, so a shaped background also shapes the image.
        imgView.setClipToOutline(true);
        adView.setIconView(imgView);

        // The headline is guaranteed to be in every NativeAd.
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        mediaView.setMediaContent(nativeAd.getMediaContent());

        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE);

        // These assets aren't guaranteed to be in every NativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.getBody() == null) {
            // INVISIBLE keeps the layout space, whereas a missing icon below uses GONE and
            // collapses it.
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // with the media content from this native ad.
        adView.setNativeAd(nativeAd);

        // Get the video controller for the ad.
            VideoController vc = nativeAd.getMediaContent().getVideoController();

            if (vc.hasVideoContent()) {
                // The VideoController will call methods on this object when events occur in
                // the video lifecycle.
                vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
                    @Override
                    public void onVideoEnd() {
                        super.onVideoEnd();
                    }
                });
            }

        Button btExit = adView.findViewById(R.id.ad_close);
        TextView tvCount = adView.findViewById(R.id.tv_count);

        btExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Hidden and disabled until the countdown in countTimeBtClose reveals it.
        btExit.setVisibility(View.INVISIBLE);
        btExit.setEnabled(false);

        tvCount.setVisibility(View.VISIBLE);
        tvCount.setText(""+mTShowBtClose);
        mCountTimeBtClose = mTShowBtClose;

        // Read once per populate; countImp is read lazily on the first tick instead.
        countClick = PreUtil.getInt(getContext(),"mem_co_click_ntf",0);

        countTimeBtClose(btExit, tvCount);
    }


    /**
     * Re-posts itself every 1000 ms on the creating thread's Looper and decrements once per tick.
     * Example: with tShow 3 the label shows 3, 2, 1, then turns blank.
     */
    private void countTimeBtClose(Button btClose, TextView tvCount ){
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mCountTimeBtClose--;
                
                // Reads the stored impression count only on the first tick; later ticks reuse it.
                if(countImp < 0)
                    countImp = PreUtil.getInt(NativeFullView.this.getContext(), "mem_co_imp_ntf", 0);

                if(mCountTimeBtClose > 0) {
                    tvCount.setText("" + mCountTimeBtClose);
                    countTimeBtClose(btClose, tvCount);
                }else {
                    // Holds the close button one extra tick while clicks are at most 30% of impressions.
                    if(mCountTimeBtClose >= -1 && countClick*10 <= countImp*3){
                        // Example: 3 clicks and 10 impressions give 30 <= 30, so the tick is held;
                        // 4 clicks give 40 > 30 and the button shows at once. With both counters
                        // at 0 the hold applies. Once the count drops below -1, the reveal branch
                        // always runs.
                        tvCount.setText("");
                        countTimeBtClose(btClose, tvCount);
                    }else{
                        tvCount.setVisibility(View.INVISIBLE);
                        btClose.setVisibility(View.VISIBLE);
                        btClose.setEnabled(true);
                        tvCount.setText("");
                    }
                }
            }
        }, 1000);
    }
}
