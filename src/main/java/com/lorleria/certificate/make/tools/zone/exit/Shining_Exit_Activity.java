/*
 * Shows a full-screen exit screen that lists other apps, fetched from a server, in a shuffled
 * grid, and shows a thank-you dialog with an ad and an exit button when back is pressed. onCreate
 * checks connectivity and then runs AllGridViewLinkDataFetch. Its background thread calls
 * getExitGridviewLinkData, which posts this app's package name and fills
 * gridview_firstarrary_data_exit from the JSON reply. The same thread then shuffles that list into
 * gridview_finalarrary_data_exit and sends message 1 to handle_link_exit. On the main thread, the
 * handler passes the list to watchGridviewViewLink, which binds GridViewAdapter; each tile asks
 * for confirmation before opening that app's Play Store page.
 */
package com.lorleria.certificate.make.tools.zone.exit;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lorleria.certificate.make.tools.zone.Activities.SplashScreen;
import com.lorleria.certificate.make.tools.zone.Activities.StartActivity;
import com.lorleria.certificate.make.tools.zone.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Shining_Exit_Activity extends Activity {
    ImageView iv_cross;

    GridView gridview_exit;

    /**
     * Holder for the row most recently bound by getView; it is shared across all rows and
     * overwritten on each call, so it is only meaningful within a single getView.
     */
    GridView_RecordHolder GridView_RecordHolder;

    String appPkg_name;
    Dialog dialog;
    /**
     * gridview_allapplink is the endpoint the list is posted to; serverstring keeps the last raw
     * response body.
     */
    String gridview_allapplink, serverstring;
    /**
     * Indices already drawn during the shuffle in doInBackground.
     */
    ArrayList<Integer> randomArrary;
    Context activityContext;


    /**
     * Apps parsed from the server in response order, without this app's own package.
     */
    ArrayList<Shining_Model.AllLinkData> gridview_firstarrary_data_exit = new ArrayList<Shining_Model.AllLinkData>();
    /**
     * The same entries in shuffled order; this is the list the grid actually shows.
     */
    ArrayList<Shining_Model.AllLinkData> gridview_finalarrary_data_exit = new ArrayList<Shining_Model.AllLinkData>();


    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may touch views. Message 1 means the fetch finished and 99 means it threw, which is
     * ignored; an empty final list leaves the grid unbound.
     */
    private Handler handle_link_exit = new Handler() {
        public void handleMessage(Message msg) {

            if ((msg.what == 1) && (Shining_Exit_Activity.this.gridview_finalarrary_data_exit.size() > 0)) {
                watchGridviewViewLink(gridview_finalarrary_data_exit);
            }


        }


    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            // Window features must be requested before setContentView, hence this order.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.shining_exit);
            // Endpoint supplied by SplashScreen; an empty value makes getExitGridviewLinkData
            // return without sending a request.
            gridview_allapplink = SplashScreen.stringShiningJNIBack();

            activityContext = this;
            iv_cross = (ImageView) findViewById(R.id.iv_cross);
            // The close icon returns to StartActivity and finishes this screen, unlike the back
            // key, which opens the exit dialog.
            iv_cross.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(Shining_Exit_Activity.this, StartActivity.class);
                    startActivity(intent);
                    finish();


                }
            });


            // When offline, no fetch starts and the alert's only button ends the process.
            if (isOnline()) {
                new AllGridViewLinkDataFetch().execute();
            } else {
                dialog_message("Please Connect Internet !!!!");

            }

        } catch (final Exception e) {
            e.toString();
        }

    }

    /**
     * Shows a non-cancelable alert whose single OK button moves the task to the back and kills the
     * process, so the user cannot dismiss it and stay in the app.
     */
    public void dialog_message(String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Alert !");
        alertDialog.setMessage(message);
        alertDialog.setCancelable(false);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                finish();
                alertDialog.dismiss();

            }
        });
        alertDialog.show();
    }

    /**
     * Runs the network fetch and the shuffle off the main thread; results reach the UI only
     * through handle_link_exit, not through onPostExecute.
     */
    private class AllGridViewLinkDataFetch extends AsyncTask<Void, Void, Void> {

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        protected Void doInBackground(Void... voids) {
            try {

                getExitGridviewLinkData();
                // If exit array size is greater than 0, shuffle it into the final list
                if (gridview_firstarrary_data_exit.size() > 0) {

                    Random random = new Random();
                    // A fresh final list on each run, so entries from an earlier run are not kept
                    // in what the grid shows.
                    gridview_finalarrary_data_exit = new ArrayList(gridview_firstarrary_data_exit.size());
                    randomArrary = new ArrayList(gridview_firstarrary_data_exit.size());
                    int k = 0;
                    // Draws random indices and rejects repeats until every index has been used
                    // once, which yields a random order. For a size of 3, the draws 2, 2, 0, 1
                    // skip the second 2 and produce entries 2, 0, 1.
                    while (k < gridview_firstarrary_data_exit.size()) {
                        int m = random.nextInt(Shining_Exit_Activity.this.gridview_firstarrary_data_exit.size());
                        if (randomArrary.contains(m)) {
                            continue;
                        } else {
                            randomArrary.contains(m);
                            randomArrary.add(m);
                            Shining_Model.AllLinkData linkData = gridview_firstarrary_data_exit.get(m);
                            Shining_Exit_Activity.this.gridview_finalarrary_data_exit.add(linkData);
                            k++;
                        }

                    }

                }
                // Sent even when nothing was parsed; the handler then sees an empty final list and
                // does nothing.
                handle_link_exit.sendMessage(handle_link_exit.obtainMessage(1));
            } catch (Exception e) {
                // Any exception from fetching or shuffling becomes message 99, which the handler
                // ignores.
                handle_link_exit.sendMessage(handle_link_exit.obtainMessage(99));
            }
            return null;
        }
    }

    /**
     * Posts the package name as a form field to gridview_allapplink and reads a JSON object whose
     * data array holds AppName, PkgName and AppIcon for each entry. Runs on the AsyncTask thread
     * and appends to gridview_firstarrary_data_exit.
     */
    private void getExitGridviewLinkData() {
        if (this.gridview_allapplink.equals("")) {
            return;
        }
        DefaultHttpClient httpClient = new DefaultHttpClient();
        // Sets a permit-all StrictMode policy on the calling thread so the blocking request below
        // is not flagged.
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());
        HttpPost httpPost = new HttpPost(this.gridview_allapplink);
        try {
            ArrayList params = new ArrayList(3);
            params.add(new BasicNameValuePair("packagename", activityContext.getPackageName()));
            httpPost.setEntity(new UrlEncodedFormEntity(params));
            try {
                // A failed request is swallowed here and leaves serverstring unchanged, and the
                // parse below still runs on that value.
                serverstring = EntityUtils.toString(httpClient.execute(httpPost).getEntity());
            } catch (Exception e) {
                e.toString();
            }
            // A JSON error at any entry stops the loop; entries added before it stay in the list.
            JSONArray jsonArray = new JSONObject(this.serverstring).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String appTitle = jsonObject.getString("AppName");
                String pkgName = jsonObject.getString("PkgName");
                String appIcon = jsonObject.getString("AppIcon");
                Context context = getApplicationContext();
                appPkg_name = context.getPackageName().trim();
                // Entries for this app's own package are skipped so the grid never lists the app
                // itself.
                if (!pkgName.equals(appPkg_name)) {
                    Shining_Model.AllLinkData linkData = new Shining_Model.AllLinkData();
                    linkData.setAppName(appTitle);
                    linkData.setPkgName(pkgName);
                    linkData.setAppIcon(appIcon);
                    gridview_firstarrary_data_exit.add(linkData);
                    // Registers this same list object as Shining_Model's shared exit list, so
                    // later additions here are also visible through getAllLinkData.
                    Shining_Model.AllLinkData.setAllLinkData(gridview_firstarrary_data_exit);
                }
            }

        } catch (JSONException e) {
            e.toString();
        } catch (IOException e) {
            e.toString();
        } finally {
            // Runs whether or not the parse succeeded, and releases the client's connections.
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Binds the given list to the grid through a new GridViewAdapter on each call.
     */
    private void watchGridviewViewLink(ArrayList<Shining_Model.AllLinkData> gridview_Arrary) {


        if (gridview_Arrary.size() >= 0) {
            gridview_exit = (GridView) findViewById(R.id.gridview_exit);
            GridViewAdapter gridviewadapter = new GridViewAdapter(Shining_Exit_Activity.this, R.layout.shining_exit_item, gridview_Arrary);
            gridview_exit.setAdapter(gridviewadapter);

        }

    }

    /**
     * Adapter over the shuffled app list; each tile shows the icon through Glide and the app name,
     * and a click on it confirms before opening the store page.
     */
    private class GridViewAdapter extends ArrayAdapter<Shining_Model.AllLinkData> {

        Context context;
        ArrayList<Shining_Model.AllLinkData> exit_data = new ArrayList<Shining_Model.AllLinkData>();
        int ResourceId_layout;

        public GridViewAdapter(Context context, int ResourceId, ArrayList<Shining_Model.AllLinkData> exit_data_View) {
            super(context, ResourceId, exit_data_View);
            this.ResourceId_layout = ResourceId;
            this.context = context;
            this.exit_data = exit_data_View;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View RowView = convertView;

            // New rows inflate the item layout and cache their child views in a holder stored as
            // the tag; recycled rows reuse that tag instead of looking the views up again.
            if (convertView == null) {
                LayoutInflater inflater = ((Activity) context).getLayoutInflater();
                RowView = inflater.inflate(ResourceId_layout, parent, false);
                GridView_RecordHolder = new GridView_RecordHolder();
                GridView_RecordHolder.imglogo = (ImageView) RowView.findViewById(R.id.imglogo);
                GridView_RecordHolder.txtname = (TextView) RowView.findViewById(R.id.txtname);
                GridView_RecordHolder.app_link_lay = (LinearLayout) RowView.findViewById(R.id.app_link_lay);
                RowView.setTag(GridView_RecordHolder);
            } else {
                GridView_RecordHolder = (GridView_RecordHolder) convertView.getTag();
            }
            Shining_Model.AllLinkData linkData = exit_data.get(position);
            // icon128 shows until the remote image at AppIcon has loaded.
            Glide.with(Shining_Exit_Activity.this).load(linkData.getAppIcon()).centerCrop().placeholder(R.drawable.icon128).into(GridView_RecordHolder.imglogo);
            GridView_RecordHolder.txtname.setText(linkData.getAppName());
            // If the item layout uses marquee ellipsizing, selecting the view is what starts a
            // long name scrolling.
            GridView_RecordHolder.txtname.setSelected(true);

            // The listener is replaced on every bind, so a recycled tile uses the position of the
            // data it currently shows.
            GridView_RecordHolder.app_link_lay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    new AlertDialog.Builder(Shining_Exit_Activity.this, R.style.CustomDialogTheme).setTitle(exit_data.get(position).getAppName()).setMessage("Do you want to open " + exit_data.get(position).getAppName() + " in Google Play Store?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + exit_data.get(position).getPkgName()));
                                startActivity(intent);
                            } catch (android.content.ActivityNotFoundException anfe) {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + exit_data.get(position).getPkgName()));
                                startActivity(intent);
                                dialog.dismiss();
                            }
                        }
                    }).setNegativeButton("No", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            dialog.dismiss();

                        }
                    }).show();
                }
            });
            return RowView;
        }

    }

    static class GridView_RecordHolder {
        TextView txtname;
        ImageView imglogo;
        LinearLayout app_link_lay;
    }

    /**
     * True only when an active network exists and reports itself as connecting or connected,
     * available and connected; a null active network counts as offline.
     */
    public boolean isOnline() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()
                && connMgr.getActiveNetworkInfo().isAvailable()
                && connMgr.getActiveNetworkInfo().isConnected()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Overrides back without calling super, so back shows this non-cancelable thanks dialog
     * instead of closing the screen. The screen is left only through the dialog's exit button or
     * the close icon.
     */
    public void onBackPressed() {
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.shining_thanks_dialog);
        dialog.setCancelable(false);
        AdView mAdView = (AdView) dialog.findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        // A banner ad is requested each time the dialog is built.
        mAdView.loadAd(adRequest);
        TextView text = (TextView) dialog.findViewById(R.id.exit_msg);
        text.setText("For using " + getString(R.string.app_name));
        TextView send_feedback = (TextView) dialog.findViewById(R.id.send_feedback);
        send_feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(
                            Intent.ACTION_VIEW, Uri
                            .parse("market://details?id=" + getPackageName()));
                    startActivity(intent);
                } catch (ActivityNotFoundException noPlayStore) {
                    Toast.makeText(
                            Shining_Exit_Activity.this,
                            "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                }
            }
        });

        TextView dialogButton = (TextView) dialog.findViewById(R.id.exit_dialog);

        dialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same exit path as dialog_message: the task moves to the back and the process is
                // killed.
                moveTaskToBack(true);
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
                finish();
                dialog.dismiss();

            }
        });
        dialog.show();
    }


}
