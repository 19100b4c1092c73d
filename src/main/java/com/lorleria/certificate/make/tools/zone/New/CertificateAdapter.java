/*
 * Shows certificate templates in a RecyclerView in one of two modes: a remote mode that lists
 * downloadable templates newest first, and a stored mode that shows templates already saved as
 * image bytes in a Room database. In remote mode, tapping a template that is not saved yet
 * downloads its portrait or landscape image into the cache directory. That happens either at once
 * or after a rewarded video ad reports a reward. The bytes are then inserted into the database,
 * the stored list is reloaded and the row is rebound so its download icon hides. Tapping a saved
 * template either hands it to the listener in edit mode or opens the portrait or landscape editing
 * screen. Database reads and writes run on AsyncTasks, and their results are applied in
 * onPostExecute.
 */
package com.lorleria.certificate.make.tools.zone.New;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.lorleria.certificate.make.tools.zone.Activities.Landscap_ImageEditingActivity;
import com.lorleria.certificate.make.tools.zone.Activities.Portrait_ImageEditingActivity;
import com.lorleria.certificate.make.tools.zone.New.beans.CertificateItem;
import com.lorleria.certificate.make.tools.zone.New.room.CertificateModel;
import com.lorleria.certificate.make.tools.zone.New.room.DatabaseClient;
import com.lorleria.certificate.make.tools.zone.New.utils.AppConstant;
import com.lorleria.certificate.make.tools.zone.New.utils.ConnectivityReceiver;
import com.lorleria.certificate.make.tools.zone.R;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * The adapter registers itself as the rewarded video listener, so the ad callbacks below are how a
 * rewarded download gets started.
 */
public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.PlaceViewHolder> implements RewardedVideoAdListener {

    /**
     * Chooses the mode rather than tracking the network: only the first constructor sets it true,
     * which makes certificateItems the row source; false shows certificateModelList. Live
     * connectivity is read separately through checkConnection.
     */
    boolean isConnected;
    private final boolean isEdit;
    CertificateAdapterListener listener;
    /**
     * Holds the id of the most recently started download; the cancel and error callbacks read this
     * field, so they refer to the latest download, not necessarily their own.
     */
    private int downloadId;
    /**
     * Records the tapped row across the ad, because onRewarded receives no row argument.
     */
    private int positionAll;
    private Context context;
    List<CertificateItem> certificateItems;
    List<CertificateModel> certificateModelList;

    private String category;
    private PlaceViewHolder placeViewHolderAll;
    /**
     * Captured once at construction; onRewarded, saveTask, getTasks and getCertificate use this
     * value, while onBindViewHolder reads the current orientation on each bind.
     */
    private final int orientation;
    private RewardedVideoAd mRewardedVideoAd;

    public interface CertificateAdapterListener {
        void onCertificateSelected(CertificateModel selectedCertificate);
    }

    /**
     * Remote-mode constructor: sorts the caller's certificateItems in place, newest date first,
     * e.g. 10/02/2021 ahead of 03/01/2021. It also starts loading a rewarded ad right away, so one
     * may be ready by the first rewarded tap.
     */
    public CertificateAdapter(Context context, List<CertificateItem> certificateItems, final List<CertificateModel> certificateModelList, boolean isEdit, String category, CertificateAdapterListener listener) {
        this.isConnected = true;
        this.context = context;
        this.listener = listener;
        this.isEdit = isEdit;

        // Any exception thrown during the sort is caught and printed, and construction carries on.
        try {
            Collections.sort(certificateItems, new Comparator<CertificateItem>() {
                @Override
                public int compare(CertificateItem o1, CertificateItem o2) {
                    // Comparing o2 to o1, reversed from natural order, gives descending dates.
                    return stringToDate(o2.getDate()).compareTo(stringToDate(o1.getDate()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.certificateModelList = certificateModelList;
        this.category = category;
        this.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        this.orientation = this.context.getResources().getConfiguration().orientation;
        this.certificateItems = certificateItems;
    }

    /**
     * Stored-mode constructor: it registers the ad listener but loads no ad, and certificateItems
     * stays null, so only the stored-mode branches can run.
     */
    public CertificateAdapter(Context context,final List<CertificateModel> certificateModelList, boolean isEdit, CertificateAdapterListener listener) {
        this.isConnected = false;
        this.context = context;
        this.listener = listener;
        this.certificateModelList = certificateModelList;
        this.isEdit = isEdit;

        this.orientation = this.context.getResources().getConfiguration().orientation;
        this.mRewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        mRewardedVideoAd.setRewardedVideoAdListener(this);
    }

    class PlaceViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_certificate, cv_download;
        CardView card_image;
        ProgressBar progressBar;

        public PlaceViewHolder(View itemView) {
            super(itemView);
            iv_certificate = (ImageView) itemView.findViewById(R.id.iv_certificate);
            card_image = (CardView) itemView.findViewById(R.id.fm_image);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressBar);
            cv_download = (ImageView) itemView.findViewById(R.id.cv_download);
        }
    }

    @Override
    public PlaceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Edit mode uses the compact item layout; otherwise the full-size layout is inflated.
        if (isEdit) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_certificate_edit, parent, false);
        } else {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_certificate, parent, false);
        }
        return new PlaceViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final PlaceViewHolder placeViewHolder, final int position) {
        // This local shadows the field and is the value the click handlers below capture.
        int orientation = context.getResources().getConfiguration().orientation;

        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;

        // Edit mode uses fixed pixel thumbnails. Full mode sizes from the screen: portrait height
        // is width/2 + 50, e.g. 1080 wide gives 590; landscape height is height/2 - 20, e.g. 1080
        // tall gives 520.
        if (isEdit) {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                placeViewHolder.iv_certificate.setLayoutParams(new FrameLayout.LayoutParams(100, 150));
                placeViewHolder.card_image.setLayoutParams(new RelativeLayout.LayoutParams(100, 150));
            } else {
                placeViewHolder.iv_certificate.setLayoutParams(new FrameLayout.LayoutParams(150, 100));
                placeViewHolder.card_image.setLayoutParams(new RelativeLayout.LayoutParams(150, 100));
            }
        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                int hh = width / 2 + 50;
                placeViewHolder.iv_certificate.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, hh));
                placeViewHolder.card_image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, hh));
            } else {
                int hh = height / 2 - 20;
                placeViewHolder.iv_certificate.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, hh));
                placeViewHolder.card_image.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, hh));
            }
        }

        if (isConnected) {
            // Remembered so getTasks can later hide a progress bar; every remote bind overwrites
            // it with the holder just bound.
            placeViewHolderAll = placeViewHolder;
            placeViewHolder.progressBar.setVisibility(View.GONE);

            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                // Visibility is set both ways because holders are recycled; the icon hides when
                // the frame URL is already among the stored names.
                placeViewHolder.cv_download.setVisibility(View.VISIBLE);
                if (isDownloaded(certificateItems.get(position).getPortFrame())) {
                    placeViewHolder.cv_download.setVisibility(View.GONE);
                }

                // The remote URL is loaded with a placeholder and cross-fade, bypassing Glide's
                // memory cache.
                Glide.with(context).load(certificateItems.get(position).getPortFrame()).placeholder(R.drawable.cardview_drawable).transition(DrawableTransitionOptions.withCrossFade()).skipMemoryCache(true).into(placeViewHolder.iv_certificate);
            } else {
                placeViewHolder.cv_download.setVisibility(View.VISIBLE);
                if (isDownloaded(certificateItems.get(position).getLandFrame())) {
                    placeViewHolder.cv_download.setVisibility(View.GONE);
                }

                Glide.with(context).load(certificateItems.get(position).getLandFrame()).placeholder(R.drawable.cardview_drawable).transition(DrawableTransitionOptions.withCrossFade()).skipMemoryCache(true).into(placeViewHolder.iv_certificate);
            }

            placeViewHolder.cv_download.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (checkConnection()) {
                        // The reward flag is compared with the string "true"; any other value
                        // downloads straight away. When no ad is loaded yet, this tap only starts
                        // loading one and nothing is downloaded until a later tap.
                        if (certificateItems.get(position).getReward().equals("true")) {
                            positionAll = position;
                            placeViewHolderAll = placeViewHolder;
                            if (mRewardedVideoAd.isLoaded()) {
                                mRewardedVideoAd.show();
                            } else {
                                loadRewardedVideoAd();
                            }
                        } else {
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                DownloadCertificate(position, placeViewHolder, true);
                            } else {
                                DownloadCertificate(position, placeViewHolder, false);
                            }
                        }
                    } else {
                        AppConstant.simpleDialogBox(context, "No internet connection");
                    }
                }
            });

            placeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String name;
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        name = certificateItems.get(position).getPortFrame();
                    } else {
                        name = certificateItems.get(position).getLandFrame();
                    }

                    // A stored template is fetched from the database by its URL, which saveTask
                    // uses as the stored name, rather than taken from the list.
                    if (isDownloaded(name)) {
                        getCertificate(name);
                    } else {
                        if (checkConnection()) {
                            if (certificateItems.get(position).getReward().equals("true")) {
                                positionAll = position;
                                placeViewHolderAll = placeViewHolder;
                                if (mRewardedVideoAd.isLoaded()) {
                                    mRewardedVideoAd.show();
                                } else {
                                    loadRewardedVideoAd();
                                }
                            } else {
                                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                    DownloadCertificate(position, placeViewHolder, true);
                                } else {
                                    DownloadCertificate(position, placeViewHolder, false);
                                }
                            }
                        } else {
                            AppConstant.simpleDialogBox(context, "No internet connection");
                        }
                    }
                }
            });

        } else {
            placeViewHolder.progressBar.setVisibility(View.GONE);
            placeViewHolder.cv_download.setVisibility(View.GONE);

            // Stored mode decodes the saved bytes to a Bitmap and hands that to Glide; no download
            // icon is shown here.
            Bitmap bitmap = BitmapFactory.decodeByteArray(certificateModelList.get(position).getDataCertificate(), 0, certificateModelList.get(position).getDataCertificate().length);
            Glide.with(context).asBitmap().load(bitmap).placeholder(R.drawable.cardview_drawable).skipMemoryCache(true).into(placeViewHolder.iv_certificate);

            placeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same dispatch as getCertificate: edit mode reports to the listener,
                    // otherwise the editing screen matching the current orientation gets the model
                    // as an extra.
                    if (isEdit) {
                        listener.onCertificateSelected(certificateModelList.get(position));
                    } else {
                        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                            Intent intent = new Intent(context, Portrait_ImageEditingActivity.class);
                            intent.putExtra(AppConstant.CERTIFICATE, certificateModelList.get(position));
                            context.startActivity(intent);
                        } else {
                            Intent intent = new Intent(context, Landscap_ImageEditingActivity.class);
                            intent.putExtra(AppConstant.CERTIFICATE, certificateModelList.get(position));
                            context.startActivity(intent);
                        }
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {

        // Counts whichever list the mode binds from.
        if (isConnected) {
            return certificateItems.size();
        } else {
            return certificateModelList.size();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    /**
     * Closing, leaving the app and completing all reload an ad so the next rewarded tap can show
     * one.
     */
    @Override
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    /**
     * Downloads the row recorded at tap time; the portrait or landscape frame is chosen by the
     * orientation captured at construction.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            DownloadCertificate(positionAll, placeViewHolderAll, true);
        } else {
            DownloadCertificate(positionAll, placeViewHolderAll, false);
        }
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        loadRewardedVideoAd();
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {
        loadRewardedVideoAd();
    }

    /**
     * The ad unit id comes from a string resource.
     */
    private void loadRewardedVideoAd() {
        mRewardedVideoAd.loadAd(context.getString(R.string.google_reward_id),
                new AdRequest.Builder().build());
    }

    /**
     * Picks the portrait or landscape URL for the row, downloads it into the cache directory and,
     * on completion, reads the file back into bytes and passes them with the URL to saveTask.
     */
    void DownloadCertificate(final int position, final PlaceViewHolder placeViewHolder, boolean isPortrait) {

        final String path = String.valueOf(context.getCacheDir());

        final String certificateUrl;

        if (isPortrait) {
            certificateUrl = certificateItems.get(position).getPortFrame();
        } else {
            certificateUrl = certificateItems.get(position).getLandFrame();
        }
        // one file a template, so that downloads running together don't overwrite each other
        final File certificateFile = new File(path + File.separator + "certificate_" + certificateUrl.hashCode() + ".png");

        downloadId = PRDownloader.download(certificateUrl, path, certificateFile.getName())
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        placeViewHolder.progressBar.setVisibility(View.VISIBLE);
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {

                    }
                })
                .setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        PRDownloader.cancel(downloadId);
                    }
                })
                .setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(com.downloader.Progress progress) {
                        // Bytes are multiplied by 100 before dividing so integer division keeps
                        // whole percents, e.g. 250000 of 1000000 bytes gives 25.
                        long progressPercent = progress.currentBytes * 100 / progress.totalBytes;
                        placeViewHolder.progressBar.setProgress((int) progressPercent);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // The position travels on so the same row can be rebound after the insert
                        // and reload.
                        saveTask(certificateUrl, getBytesFromFile(certificateFile.getPath()), position);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        // On failure only this holder's progress bar is hidden and a dialog
                        // reports the failure; nothing is stored.
                        PRDownloader.cancel(downloadId);
                        placeViewHolder.progressBar.setVisibility(View.GONE);
                        AppConstant.simpleDialogBox(context, "Download failed");
                    }
                });
    }

    /**
     * Inserts the downloaded template off the main thread. Its name is the download URL, which
     * isDownloaded and searchCertificates later match against. Its category is the one given to
     * the constructor, and the portrait flag follows the construction-time orientation.
     * onPostExecute then chains getTasks, so the reload runs only after the insert has finished.
     */
    private void saveTask(final String name, final byte[] bytes, final int pos) {

        class SaveCertificate extends AsyncTask<Void, Void, Void> {
            @Override
            protected Void doInBackground(Void... voids) {
                CertificateModel certificateModel = new CertificateModel();
                certificateModel.setDataCertificate(bytes);
                certificateModel.setNameCertificate(name);
                certificateModel.setCategory(category);

                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    certificateModel.setPortrait(true);
                } else {
                    certificateModel.setPortrait(false);
                }

                DatabaseClient.getInstance(context)
                        .getAppDatabase()
                        .certificateDao()
                        .insert(certificateModel);
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                getTasks(pos);
            }
        }

        SaveCertificate st = new SaveCertificate();
        st.execute();
    }

    /**
     * Allocates an array sized to the file length, cast to int, and fills it with one read call.
     * If opening or reading fails, the stack trace is printed and the array is still returned,
     * left as zeros.
     */
    byte[] getBytesFromFile(String filePath) {
        File file = new File(filePath);
        byte[] bytes = new byte[(int) file.length()];
        try {
            //convert file into byte array
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            bis.read(bytes, 0, bytes.length);
            bis.close();
        } catch (FileNotFoundException fnfe) {
            fnfe.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return bytes;
    }


    /**
     * Loads stored templates for the construction-time orientation in the background, then
     * replaces certificateModelList, hides the progress bar of placeViewHolderAll and rebinds pos,
     * so isDownloaded now finds the URL and the download icon hides. The value returned is read
     * right after execute, before onPostExecute runs, so it is the empty ArrayList created below.
     */
    private List<CertificateModel> getTasks(final int pos) {

        // A one-element array lets the local task class assign a result the enclosing method can
        // also see.
        final List<CertificateModel>[] certificateModel = new List[]{new ArrayList<>()};

        class GetTasks extends AsyncTask<Void, Void, List<CertificateModel>> {

            @Override
            protected List<CertificateModel> doInBackground(Void... voids) {

                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    return DatabaseClient
                            .getInstance(context)
                            .getAppDatabase()
                            .certificateDao()
                            .getCertificates(true);
                }
                return DatabaseClient
                        .getInstance(context)
                        .getAppDatabase()
                        .certificateDao()
                        .getCertificates(false);
            }

            @Override
            protected void onPostExecute(List<CertificateModel> certificateModels) {
                super.onPostExecute(certificateModels);

                // Stores the loaded list into the shared slot; the method has already returned by
                // the time this runs.
                certificateModel[0] = certificateModels;

                placeViewHolderAll.progressBar.setVisibility(View.GONE);

                certificateModelList = certificateModels;
                notifyItemChanged(pos);
            }
        }
        GetTasks gt = new GetTasks();
        gt.execute();
        return certificateModel[0];
    }

    /**
     * Looks up the stored model whose name equals the URL in the background, then dispatches it on
     * the main thread as the stored-mode click does.
     */
    private void getCertificate(final String url) {
        class GetTasks extends AsyncTask<Void, Void, CertificateModel> {
            @Override
            protected CertificateModel doInBackground(Void... voids) {
                CertificateModel certificateModel = DatabaseClient
                        .getInstance(context)
                        .getAppDatabase()
                        .certificateDao()
                        .searchCertificates(url);
                return certificateModel;
            }

            @Override
            protected void onPostExecute(CertificateModel certificateModel) {
                super.onPostExecute(certificateModel);

                if (isEdit) {
                    listener.onCertificateSelected(certificateModel);
                } else {
                    if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                        Intent intent = new Intent(context, Portrait_ImageEditingActivity.class);
                        intent.putExtra(AppConstant.CERTIFICATE, certificateModel);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, Landscap_ImageEditingActivity.class);
                        intent.putExtra(AppConstant.CERTIFICATE, certificateModel);
                        context.startActivity(intent);
                    }
                }
            }
        }
        GetTasks gt = new GetTasks();
        gt.execute();
    }

    /**
     * Scans the whole list without stopping early; it is true if any stored name equals the given
     * name and false for an empty list.
     */
    boolean isDownloaded(String name) {
        boolean isDownloded = false;
        for (int i = 0; i < certificateModelList.size(); i++) {
            if (certificateModelList.get(i).getNameCertificate().equals(name)) {
                isDownloded = true;
            }
        }
        return isDownloded;
    }

    /**
     * The last match wins; with no match a fresh empty CertificateModel is returned instead of
     * null.
     */
    CertificateModel getSelectedCertificate(String name) {
        CertificateModel model = new CertificateModel();
        for (int i = 0; i < certificateModelList.size(); i++) {
            if (certificateModelList.get(i).getNameCertificate().equals(name)) {
                model = certificateModelList.get(i);
            }
        }
        return model;
    }

    /**
     * Reads current connectivity from ConnectivityReceiver's static state at tap time.
     */
    private boolean checkConnection() {
        return ConnectivityReceiver.isConnected();
    }

    /**
     * Parses day/month/year, e.g. "05/03/2021" as 5 March 2021. On a ParseException it returns the
     * current time, so in the constructor's sort an unreadable date ranks ahead of any past date.
     */
    Date stringToDate(String date){
        SimpleDateFormat simpleDateFormat=new SimpleDateFormat("dd/MM/yyyy");
        Date date1 = new Date();

        try {
            date1 = simpleDateFormat.parse(date);
            System.out.println(date1);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date1;
    }
}
