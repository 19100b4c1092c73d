/*
 * Shows certificate templates as a two-column grid under category tabs. The data comes either from
 * a remote JSON fetched with Retrofit or, when AppConstant.isConnected() is false, from the Room
 * database. onCreate loads a banner ad, applies any orientation passed in the intent, and lets
 * checkConnection choose the online or the offline path. A successful fetch is kept in
 * backgroundListBean, which tab selection, swipe-refresh and the Wi-Fi receiver all read, and its
 * category names are also written to the local database for later offline use. Every database read
 * runs in an AsyncTask whose onPostExecute builds a new CertificateAdapter on the UI thread.
 */
package com.lorleria.certificate.make.tools.zone.New;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.tabs.TabLayout;
import com.lorleria.certificate.make.tools.zone.Activities.SplashScreen;
import com.lorleria.certificate.make.tools.zone.New.beans.CertificateBean;
import com.lorleria.certificate.make.tools.zone.New.beans.CertificateItem;
import com.lorleria.certificate.make.tools.zone.New.beans.CertificatebackgroundItem;
import com.lorleria.certificate.make.tools.zone.New.room.CertificateCategoryModel;
import com.lorleria.certificate.make.tools.zone.New.room.CertificateModel;
import com.lorleria.certificate.make.tools.zone.New.room.DatabaseClient;
import com.lorleria.certificate.make.tools.zone.New.utils.AppConstant;
import com.lorleria.certificate.make.tools.zone.New.utils.RetrofitInstance;
import com.lorleria.certificate.make.tools.zone.New.utils.RetrofitInterface;
import com.lorleria.certificate.make.tools.zone.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the adapter listener so that each CertificateAdapter built below can take this
 * activity as its callback.
 */
public class CertificateListActivity extends AppCompatActivity implements CertificateAdapter.CertificateAdapterListener {
    ImageView iv_back, iv_no_certificate;
    RelativeLayout rl_bottom;
    TabLayout tabLayout;
    RecyclerView rv_certificate;
    SwipeRefreshLayout swipeRefreshLayout;
    ProgressBar progressBar;

    private AdView adView;
    private FrameLayout adContainerView;

    /**
     * Holds the last successful response. Null means no remote data yet or the last fetch failed:
     * online tab selection then does nothing, refresh fetches again, and the Wi-Fi receiver
     * retries.
     */
    private CertificateBean backgroundListBean;

    /**
     * Read once in onCreate from the current configuration. Portrait asks the DAO for
     * getCertificates(true), any other value for getCertificates(false).
     */
    private int orientation;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cretificate_list);

        AdmobLoad();

        iv_back = findViewById(R.id.iv_back);
        iv_no_certificate = findViewById(R.id.iv_no_certificate);
        tabLayout = findViewById(R.id.tabLayout);
        rv_certificate = findViewById(R.id.rv_certificate);
        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        progressBar = findViewById(R.id.progressBar);
        rl_bottom = findViewById(R.id.rl_bottom);

        // Stays hidden until the offline load finds no categories.
        iv_no_certificate.setVisibility(View.GONE);

        // Runs only when the caller passed the extra. Otherwise the requested orientation is left
        // alone and rl_bottom keeps its layout visibility. Landscape also hides the bottom bar.
        if (getIntent().hasExtra(AppConstant.SCREEN_ORIENTATION)) {
            if (getIntent().getIntExtra(AppConstant.SCREEN_ORIENTATION, AppConstant.ORIENTATION_PORTRAIT) == AppConstant.ORIENTATION_LANDSCAPE) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                rl_bottom.setVisibility(View.GONE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                rl_bottom.setVisibility(View.VISIBLE);
            }
        }

        orientation = getResources().getConfiguration().orientation;

        // The online path indexes the cached bean by tab position. The offline path queries the
        // database by the tab's text, so tab order only matters online. The select() calls in
        // addCertificateCategoryTab can also re-enter this listener.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                if (AppConstant.isConnected()) {

                    if (backgroundListBean != null) {
                        // Online but with no cached bean, for example while the first fetch is
                        // still running, a selection changes nothing.
                        getCertificateTab(backgroundListBean, tab.getPosition());
                    }

                } else {
                    // The tab text is the category string set by addCertificateCategoryTabOffline,
                    // and it is used directly as the query key.
                    getTasksOffline(tab.getText().toString());
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs after the tab listener is attached, so tabs added by the first load are already
        // handled.
        checkConnection();

        swipeRefreshLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright),
                getResources().getColor(android.R.color.holo_green_light),
                getResources().getColor(android.R.color.holo_orange_light),
                getResources().getColor(android.R.color.holo_red_light));

        // If a bean is cached, refresh only re-reads the database and rebinds the selected
        // category. Otherwise it fetches again. getSelectedTabPosition() can be -1 when there are
        // no tabs, and getTasks clamps that to 0.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (AppConstant.isConnected()) {
                    if (backgroundListBean != null) {
                        getCertificateTab(backgroundListBean, tabLayout.getSelectedTabPosition());
                    } else {
                        callCertificateService(tabLayout.getSelectedTabPosition());
                    }
                } else {
                    AppConstant.simpleDialogBox(CertificateListActivity.this, "No internet connection");
                    // No async work starts on this branch, so the spinner has to be stopped here.
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Must run after setContentView because it looks up ad_view_container. The AdView gets its
     * unit ID from R.string.Banner and is added to the container before loadBanner gives it a size
     * and starts the request.
     */
    private void AdmobLoad() {
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Container in the layout that holds the banner ad.
        adContainerView = findViewById(R.id.ad_view_container);
        // Step 1 - Create an AdView and set the ad unit ID on it.
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.Banner));
        adContainerView.addView(adView);
        loadBanner();
    }

    private void loadBanner() {
        // Create an ad request. Check your logcat output for the hashed device ID
        // to get test ads on a physical device, e.g.,
        // "Use AdRequest.Builder.addTestDevice("ABCDE0123") to get test ads on this device."
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

        // The size has to be set on the AdView before loadAd is called.
        AdSize adSize = getAdSize();
        // Step 4 - Set the adaptive ad size on the ad view.
        adView.setAdSize(adSize);

        // Step 5 - Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

    /**
     * Computes the banner width in density-independent pixels from the full display width.
     */
    private AdSize getAdSize() {
        // Step 2 - Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts pixels to dp, and the cast truncates. For example, 1080 px at density 2.625
        // gives 411.43, which becomes 411.
        int adWidth = (int) (widthPixels / density);

        // Step 3 - Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Shows the progress bar, builds the service with the value from
     * SplashScreen.stringShiningJNIDownload(), and queues the request. Retrofit delivers the
     * callbacks on the main thread, so they can touch views directly. categoryPosition is carried
     * through to getTasks to pick the category to show.
     */
    private void callCertificateService(int categoryPosition) {
        progressBar.setClickable(false);
        progressBar.setVisibility(View.VISIBLE);
        RetrofitInterface simpleInterface = RetrofitInstance
                .createService(RetrofitInterface.class, SplashScreen.stringShiningJNIDownload());

        Call<CertificateBean> call;

        call = orientation == Configuration.ORIENTATION_PORTRAIT ?
                simpleInterface.getCertificates("Certificatecreator/Certificate.json") :
                simpleInterface.getCertificates("Certificatecreator/Certificate.json");

        call.enqueue(new Callback<CertificateBean>() {
            @Override
            public void onResponse(Call<CertificateBean> call, Response<CertificateBean> response) {
                // On success the body replaces the cache, then two AsyncTasks are started: one
                // renders the grid and tabs, the other saves the categories. getTasks also hides
                // the progress bar and stops the refresh spinner.
                if (response.isSuccessful()) {
                    backgroundListBean = response.body();
                    System.out.println("zz >> " + response.body());
                    getTasks(backgroundListBean, categoryPosition);
                    saveCategoryTask(backgroundListBean);

                } else {
                    // A non-success HTTP status leaves backgroundListBean as it was, so a bean
                    // from an earlier fetch stays usable.
                    progressBar.setVisibility(View.GONE);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(Call<CertificateBean> call, Throwable t) {
                System.out.println("error : " + t);
                // Clearing the cache on a network failure makes refresh and the Wi-Fi receiver
                // fetch again instead of reusing stale data.
                backgroundListBean = null;
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The category list is read on the calling thread. Only the Room inserts run in the
     * background, one CertificateCategoryModel per background item, in response order. The offline
     * path reads these rows back with getAllCategory.
     */
    private void saveCategoryTask(CertificateBean backgroundListBean) {
        List<CertificatebackgroundItem> list = backgroundListBean.getCertificateMakerApp().getCertificatebackground();

        class SaveCertificateCategory extends AsyncTask<Void, Void, Void> {


            @Override
            protected Void doInBackground(Void... voids) {
                for (int i = 0; i < list.size(); i++) {
                    CertificateCategoryModel taskCategory = new CertificateCategoryModel();
                    taskCategory.setCertificateCategory(list.get(i).getCategory());
                    DatabaseClient.getInstance(CertificateListActivity.this).getAppDatabase()
                            .certificateCategoryDao()
                            .insert(taskCategory);
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
            }
        }

        // execute() puts the task on AsyncTask's default serial executor, so it runs after any
        // task queued before it, such as the read started by getTasks.
        SaveCertificateCategory savecertificate = new SaveCertificateCategory();
        savecertificate.execute();

    }

    private void checkConnection() {
        // Called from onCreate and again from each onResume.
        showCertificateList(AppConstant.isConnected());
    }

    private void showCertificateList(boolean isConnected) {
        if (isConnected) {
            callCertificateService(tabLayout.getSelectedTabPosition());
        } else {
            getCategoryAndCertificateOffline();
        }
    }

    /**
     * Handles only WIFI_STATE_ENABLED. The check runs 5000 ms later on the main thread, so it only
     * fetches if the device is connected by then and nothing is cached yet.
     */
    private BroadcastReceiver WifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int wifiStateExtra = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE,
                    WifiManager.WIFI_STATE_UNKNOWN);

            switch (wifiStateExtra) {
                case WifiManager.WIFI_STATE_ENABLED:
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (AppConstant.isConnected()) {
                                if (backgroundListBean == null) {
                                    callCertificateService(tabLayout.getSelectedTabPosition());
                                }
                            }
                        }
                    }, 5000);
                    break;
            }
        }
    };

    /**
     * Reads the saved certificates for the current orientation flag. It then combines them with
     * the remote items of the chosen category in a new adapter, and finally rebuilds the tabs from
     * the response.
     */
    private List<CertificateModel> getTasks(CertificateBean backgroundListBean, int categoryPosition) {
        final List[] list = {new ArrayList<>()};

        class GetTasks extends AsyncTask<Void, Void, List<CertificateModel>> {

            @Override
            protected List<CertificateModel> doInBackground(Void... voids) {

                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    return DatabaseClient.getInstance(CertificateListActivity.this).getAppDatabase()
                            .certificateDao()
                            .getCertificates(true);
                }
                return DatabaseClient.getInstance(CertificateListActivity.this).getAppDatabase()
                        .certificateDao()
                        .getCertificates(false);
            }

            @Override
            protected void onPostExecute(List<CertificateModel> task) {
                super.onPostExecute(task);

                list[0] = task;
                int categoryPosition1 = categoryPosition;
                // getSelectedTabPosition() returns -1 when no tab is selected, for example on the
                // first load before any tabs exist. In that case the first category is shown.
                if (categoryPosition < 0) {
                    categoryPosition1 = 0;
                }

                // The clamped position must be below the number of certificatebackground entries
                // in the response, or get() throws.
                List<CertificateItem> certificateCategoryList = backgroundListBean.getCertificateMakerApp().getCertificatebackground().get(categoryPosition1).getCertificate();
                List<CertificatebackgroundItem> certificateTabList = backgroundListBean.getCertificateMakerApp().getCertificatebackground();
                CertificateAdapter adapter = new CertificateAdapter(CertificateListActivity.this, certificateCategoryList, task, false, certificateTabList.get(categoryPosition1).getCategory(), CertificateListActivity.this);
                rv_certificate.setLayoutManager(new GridLayoutManager(CertificateListActivity.this, 2));
                rv_certificate.setItemAnimator(new DefaultItemAnimator());
                rv_certificate.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                iv_no_certificate.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);

                // Only this path rebuilds the tabs. getCertificateTab, which is called from tab
                // selection, leaves them alone.
                addCertificateCategoryTab(certificateTabList, categoryPosition1);
            }
        }

        GetTasks taskdata = new GetTasks();
        taskdata.execute();

        return list[0];
    }

    /**
     * Does the same read and bind as getTasks, but shows the progress bar in onPreExecute. It
     * leaves the tabs and the empty-state image untouched, which is why it is the method used from
     * the tab listener and from refresh.
     */
    private List<CertificateModel> getCertificateTab(CertificateBean backgroundListBean, int categoryPosition) {
        final List[] list = {new ArrayList<>()};

        class GetTasks extends AsyncTask<Void, Void, List<CertificateModel>> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                progressBar.setClickable(false);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            protected List<CertificateModel> doInBackground(Void... voids) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    return DatabaseClient.getInstance(CertificateListActivity.this).getAppDatabase()
                            .certificateDao()
                            .getCertificates(true);
                }
                return DatabaseClient.getInstance(CertificateListActivity.this).getAppDatabase()
                        .certificateDao()
                        .getCertificates(false);
            }

            @Override
            protected void onPostExecute(List<CertificateModel> task) {
                super.onPostExecute(task);
                list[0] = task;
                int categoryPosition2 = categoryPosition;
                if (categoryPosition < 0) {
                    categoryPosition2 = 0;
                }

                // Same precondition as getTasks: the position must index an existing
                // certificatebackground entry.
                List<CertificateItem> certificateCategoryList = backgroundListBean.getCertificateMakerApp().getCertificatebackground().get(categoryPosition2).getCertificate();
                List<CertificatebackgroundItem> certificateTabList = backgroundListBean.getCertificateMakerApp().getCertificatebackground();
                CertificateAdapter adapter = new CertificateAdapter(CertificateListActivity.this, certificateCategoryList, task, false, certificateTabList.get(categoryPosition2).getCategory(), CertificateListActivity.this);
                rv_certificate.setLayoutManager(new GridLayoutManager(CertificateListActivity.this, 2));
                rv_certificate.setItemAnimator(new DefaultItemAnimator());
                rv_certificate.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        GetTasks taskdata = new GetTasks();
        taskdata.execute();

        return list[0];
    }

    /**
     * Clears the tabs and adds one per category in response order, then selects the given index.
     * For example, categories A, B, C with position 1 give three tabs with B selected. The index
     * must exist, because getTabAt returns null for an index out of range.
     */
    void addCertificateCategoryTab(List<CertificatebackgroundItem> tabList, int categoryPosition) {
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i).getCategory().toString()));
        }
        tabLayout.getTabAt(categoryPosition).select();
    }

    /**
     * Builds the tabs from stored category rows without an explicit select, so the starting grid
     * comes from the first stored category loaded by getCategoryAndCertificateOffline.
     */
    void addCertificateCategoryTabOffline(List<CertificateCategoryModel> tabList) {
        tabLayout.removeAllTabs();
        for (int i = 0; i < tabList.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tabList.get(i).getCertificateCategory().toString()));
        }
    }

    /**
     * Loads every stored category and, when there is at least one, the certificates of the first.
     * onPostExecute always rebuilds the tabs, even with an empty list, and then shows either the
     * grid or the no-certificate image with a dialog.
     */
    private void getCategoryAndCertificateOffline() {
        // A one-element array lets the background thread hand the category list to onPostExecute,
        // because locals captured by the local class must be effectively final.
        final List[] taskCategoryList = {new ArrayList<>()};

        class GetTasks extends AsyncTask<Void, Void, List<CertificateModel>> {

            @Override
            protected List<CertificateModel> doInBackground(Void... voids) {
                // Stays null when the category table is empty. onPostExecute uses that to choose
                // the empty state.
                List<CertificateModel> tasklist = null;
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    taskCategoryList[0] = DatabaseClient.getInstance(CertificateListActivity.this).getAppDatabase()
                            .certificateCategoryDao()
                            .getAllCategory();

                    // Only an empty category table skips the certificate query. Otherwise the
                    // first stored category is the one shown initially.
                    if (taskCategoryList[0].size() > 0) {
                        System.out.println("taskCategoryList==== : " + Arrays.toString(taskCategoryList[0].toArray()));

                        tasklist = DatabaseClient.getInstance(CertificateListActivity.this).getAppDatabase()
                                .certificateDao()
                                .getCertificatesCategoryWise(((CertificateCategoryModel) taskCategoryList[0].get(0)).getCertificateCategory());
                    }
                } else {
                    taskCategoryList[0] = DatabaseClient.getInstance(CertificateListActivity.this).getAppDatabase()
                            .certificateCategoryDao()
                            .getAllCategory();

                    if (taskCategoryList[0].size() > 0) {
                        System.out.println("taskCategoryList==== : " + Arrays.toString(taskCategoryList[0].toArray()));

                        tasklist = DatabaseClient.getInstance(CertificateListActivity.this).getAppDatabase()
                                .certificateDao()
                                .getCertificatesCategoryWise(((CertificateCategoryModel) taskCategoryList[0].get(0)).getCertificateCategory());
                    }
                }

                return tasklist;
            }

            @Override
            protected void onPostExecute(List<CertificateModel> task) {
                super.onPostExecute(task);

                addCertificateCategoryTabOffline(taskCategoryList[0]);
                // A null result means no categories were ever saved. A non-null but empty list
                // still binds an empty grid.
                if (task != null) {
                    iv_no_certificate.setVisibility(View.GONE);
                    CertificateAdapter adapter = new CertificateAdapter(CertificateListActivity.this, task, false, CertificateListActivity.this);
                    rv_certificate.setLayoutManager(new GridLayoutManager(CertificateListActivity.this, 2));
                    rv_certificate.setItemAnimator(new DefaultItemAnimator());
                    rv_certificate.setAdapter(adapter);
                } else {
                    iv_no_certificate.setVisibility(View.VISIBLE);

                    AppConstant.simpleDialogBox(CertificateListActivity.this, "No internet connection");
                }

                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        GetTasks taskdata = new GetTasks();
        taskdata.execute();
    }

    /**
     * Shows the saved certificates whose category matches the tab text. The grid is rebuilt with
     * the four-argument adapter constructor, which takes no remote items and no category name.
     */
    private List<CertificateModel> getTasksOffline(String category) {
        final List[] list = {new ArrayList<>()};

        class GetTasks extends AsyncTask<Void, Void, List<CertificateModel>> {


            @Override
            protected List<CertificateModel> doInBackground(Void... voids) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    return DatabaseClient.getInstance(CertificateListActivity.this).getAppDatabase()
                            .certificateDao()
                            .getCertificatesCategoryWise(category);
                }
                return DatabaseClient.getInstance(CertificateListActivity.this).getAppDatabase()
                        .certificateDao()
                        .getCertificatesCategoryWise(category);
            }

            @Override
            protected void onPostExecute(List<CertificateModel> task) {
                super.onPostExecute(task);

                list[0] = task;

                // A new layout manager and adapter are set on every call rather than updating the
                // existing adapter.
                CertificateAdapter adapter = new CertificateAdapter(CertificateListActivity.this, task, false, CertificateListActivity.this);
                rv_certificate.setLayoutManager(new GridLayoutManager(CertificateListActivity.this, 2));
                rv_certificate.setItemAnimator(new DefaultItemAnimator());
                rv_certificate.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        GetTasks taskdata = new GetTasks();
        taskdata.execute();

        return list[0];
    }

    /**
     * Shows all saved certificates for the current orientation flag, with no category filter,
     * using the same offline adapter constructor.
     */
    private List<CertificateModel> getTasksOfflineCategory() {
        final List[] list = {new ArrayList<>()};

        class GetTasks extends AsyncTask<Void, Void, List<CertificateModel>> {


            @Override
            protected List<CertificateModel> doInBackground(Void... voids) {
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    return DatabaseClient.getInstance(CertificateListActivity.this).getAppDatabase()
                            .certificateDao()
                            .getCertificates(true);
                }
                return DatabaseClient.getInstance(CertificateListActivity.this).getAppDatabase()
                        .certificateDao()
                        .getCertificates(false);
            }

            @Override
            protected void onPostExecute(List<CertificateModel> task) {
                super.onPostExecute(task);

                list[0] = task;

                CertificateAdapter adapter = new CertificateAdapter(CertificateListActivity.this, task, false, CertificateListActivity.this);
                rv_certificate.setLayoutManager(new GridLayoutManager(CertificateListActivity.this, 2));
                rv_certificate.setItemAnimator(new DefaultItemAnimator());
                rv_certificate.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                swipeRefreshLayout.setRefreshing(false);
            }
        }
        GetTasks taskdata = new GetTasks();
        taskdata.execute();

        return list[0];
    }

    /**
     * Selecting a certificate in any adapter built here has no effect in this activity.
     */
    @Override
    public void onCertificateSelected(CertificateModel certificateModel) {

    }


    @Override
    protected void onResume() {
        super.onResume();
        // The null check holds once onCreate has run, so on first start the load runs here as well
        // as in onCreate. Later resumes reload in the same way.
        if (rv_certificate != null) {
            checkConnection();
        }
        // Registered here and unregistered in onPause, so the receiver is only active while the
        // activity is in the foreground. The two calls must stay paired, because unregistering a
        // receiver that is not registered throws IllegalArgumentException.
        registerReceiver(WifiReceiver, new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(WifiReceiver);
    }
}
