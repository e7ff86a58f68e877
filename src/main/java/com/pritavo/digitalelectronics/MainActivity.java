/*
 * Shows a two-level list of units and their lessons, and opens the Storyread activity with a PDF
 * path for the chosen lesson, while passing StartApp ad calls through the activity lifecycle.
 * onCreate gets the location and connectivity services, builds the header list and child map in
 * prepareListData, and gives both to ExpandableListAdapter before the list gets its listeners. A
 * child click passes the group and child positions to SwitchToNextActivity, which turns them into
 * a file path and file name sent as intent extras. onResume and onPause are forwarded to the ad
 * object; onResume also loads an ad targeted by the last passive location, and onBackPressed
 * chooses an ad path by Wi-Fi state.
 */
package com.pritavo.digitalelectronics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.model.AdPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends Activity {


    /**
     * Created when the field is initialised, with this activity; it is the one instance that all
     * lifecycle forwards and back-press calls go to.
     */
    private StartAppAd startAppAd = new StartAppAd(this);
    ExpandableListAdapter listAdapter;
    ExpandableListView expListView;
    /**
     * Group titles in display order; the index of each title is the groupPosition the child-click
     * handler receives.
     */
    List<String> listDataHeader;
    /**
     * Keys are the exact header strings from listDataHeader, so renaming a header means the key
     * must change with it.
     */
    HashMap<String, List<String>> listDataChild;
    /**
     * Stays null until onCreate looks up the service.
     */
    private LocationManager locationManager = null;
    /**
     * Holds the last passive fix read in onResume; it becomes null when no fix is recorded, and
     * then the located ad load is skipped.
     */
    private Location mLocation = null;
    private ConnectivityManager connManager = null;
    /**
     * Re-read on each back press rather than kept from onCreate, so it reflects the Wi-Fi state at
     * that moment.
     */
    private NetworkInfo mWifi = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        locationManager = (LocationManager)getSystemService(Context.LOCATION_SERVICE);
        connManager =  (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        // get the listview
        expListView = findViewById(R.id.lvExp);

        // preparing list data
        prepareListData();

        // prepareListData must run first, because it allocates the two collections passed here;
        // before that call both fields are null.
        listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);

        // setting list adapter
        expListView.setAdapter(listAdapter);

        // Listview Group click listener
        expListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                // Returning false leaves the tap unconsumed, so the list still does its default
                // expand or collapse of the group.
                return false;
            }
        });

        // Listview Group expanded listener
        expListView.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {

            @Override
            public void onGroupExpand(int groupPosition) {
            }
        });

        // Listview Group collapsed listener
        expListView.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

            @Override
            public void onGroupCollapse(int groupPosition) {
            }
        });

        // Listview on child click listener
        expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView parent, View v,
                                        int groupPosition, int childPosition, long id) {
                // The positions index listDataHeader and the matching child list, so the case
                // numbers in SwitchToNextActivity must stay in step with prepareListData.
                // Returning false reports the click as not consumed.
                SwitchToNextActivity(groupPosition, childPosition);
                return false;
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad object receives the resume on every return to this screen, whether or not a
        // location is found below.
        startAppAd.onResume();

        // PASSIVE_PROVIDER only returns a fix that some other request already produced; it does
        // not start a new one, and it may return null when none is recorded.
        if(locationManager!= null)
            mLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

        // Only a known location leads to a load here, with its latitude and longitude set as ad
        // preferences; with no fix, no ad is loaded on resume.
        if(mLocation != null)
            startAppAd.loadAd(new AdPreferences().setLatitude(mLocation.getLatitude()).setLongitude(mLocation.getLongitude()));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Passes the pause to the ad object as the activity leaves the foreground, pairing with
        // the forward in onResume.
        startAppAd.onPause();
    }



    @Override
    public void onBackPressed() {
        // The rewarded video is tried only when the current Wi-Fi info exists and reports
        // connected; otherwise the SDK handles the back press.
        mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if(mWifi != null && mWifi.isConnected()) {
            startAppAd.loadAd(StartAppAd.AdMode.REWARDED_VIDEO);
            startAppAd.showAd();
        }
        else {
            startAppAd.onBackPressed();
        }
        // Runs after either branch, so the default back handling of Activity, which finishes this
        // screen, follows the ad call in both cases.
        super.onBackPressed();
    }

    /**
     * Builds both collections from scratch on each call, so calling it again replaces the earlier
     * data. The units have 6, 7, 4, 6 and 6 lessons, and the cases in SwitchToNextActivity follow
     * these counts.
     */
    private void prepareListData() {
        listDataHeader = new ArrayList<String>();
        listDataChild = new HashMap<String, List<String>>();

        // Adding header data
        listDataHeader.add("Unit 1");
        listDataHeader.add("Unit 2");
        listDataHeader.add("Unit 3");
        listDataHeader.add("Unit 4");
        listDataHeader.add("Unit 5");

        // Adding child data
        List<String> unit_1 = new ArrayList<String>();
        unit_1.add("Lession 1");
        unit_1.add("Lession 2");
        unit_1.add("Lession 3");
        unit_1.add("Lession 4");
        unit_1.add("Lession 5");
        unit_1.add("Lession 6");


        List<String> unit_2 = new ArrayList<String>();
        unit_2.add("Lession 1");
        unit_2.add("Lession 2");
        unit_2.add("Lession 3");
        unit_2.add("Lession 4");
        unit_2.add("Lession 5");
        unit_2.add("Lession 6");
        unit_2.add("Lession 7");

        List<String> unit_3 = new ArrayList<String>();
        unit_3.add("Lession 1");
        unit_3.add("Lession 2");
        unit_3.add("Lession 3");
        unit_3.add("Lession 4");


        List<String> unit_4 = new ArrayList<String>();
        unit_4.add("Lession 1");
        unit_4.add("Lession 2");
        unit_4.add("Lession 3");
        unit_4.add("Lession 4");
        unit_4.add("Lession 5");
        unit_4.add("Lession 6");

        List<String> unit_5 = new ArrayList<String>();
        unit_5.add("Lession 1");
        unit_5.add("Lession 2");
        unit_5.add("Lession 3");
        unit_5.add("Lession 4");
        unit_5.add("Lession 5");
        unit_5.add("Lession 6");

        // Keys are read back from listDataHeader by index rather than typed again, so header text
        // and map keys stay identical; indices 0 to 4 rely on the five adds above.
        listDataChild.put(listDataHeader.get(0), unit_1); // Header, Child data
        listDataChild.put(listDataHeader.get(1), unit_2);
        listDataChild.put(listDataHeader.get(2), unit_3);
        listDataChild.put(listDataHeader.get(3), unit_4);
        listDataChild.put(listDataHeader.get(4), unit_5);
    }

    /**
     * Maps the pair of positions to lecture_<group+1>_<child+1>.pdf in one directory. For example,
     * group 1 and child 6 give lecture_2_7.pdf. The full path goes under the extra key "pdf path"
     * and the bare file name under "pdf name".
     */
    private void SwitchToNextActivity(int groupPosition, int childPosition){
        Intent intent = new Intent(this, Storyread.class);
        switch (groupPosition){
            case 0://Unit 1
                // Cases 0 to 5 match the six entries of unit_1; a position outside them adds no
                // extras.
                switch (childPosition){
                    case 0://Lecture_1
                        intent.putExtra("pdf path","/sdcard/dee/lecture_1_1.pdf");
                        intent.putExtra("pdf name", "lecture_1_1.pdf");
                        break;

                    case 1://Lecture_2
                        intent.putExtra("pdf path","/sdcard/dee/lecture_1_2.pdf");
                        intent.putExtra("pdf name", "lecture_1_2.pdf");
                        break;

                    case 2://Lecture_3
                        intent.putExtra("pdf path","/sdcard/dee/lecture_1_3.pdf");
                        intent.putExtra("pdf name", "lecture_1_3.pdf");
                        break;

                    case 3://Lecture_4
                        intent.putExtra("pdf path","/sdcard/dee/lecture_1_4.pdf");
                        intent.putExtra("pdf name", "lecture_1_4.pdf");
                        break;

                    case 4://Lecture_5
                        intent.putExtra("pdf path","/sdcard/dee/lecture_1_5.pdf");
                        intent.putExtra("pdf name", "lecture_1_5.pdf");
                        break;

                    case 5://Lecture_6
                        intent.putExtra("pdf path","/sdcard/dee/lecture_1_6.pdf");
                        intent.putExtra("pdf name", "lecture_1_6.pdf");
                        break;


                }

                break;

            case 1://Unit 2
                // Unit 2 has seven lessons, so only this group has a case 6.
                switch (childPosition){
                    case 0://Lecture_1
                        intent.putExtra("pdf path","/sdcard/dee/lecture_2_1.pdf");
                        intent.putExtra("pdf name", "lecture_2_1.pdf");
                        break;

                    case 1://Lecture_2
                        intent.putExtra("pdf path","/sdcard/dee/lecture_2_2.pdf");
                        intent.putExtra("pdf name", "lecture_2_2.pdf");
                        break;

                    case 2://Lecture_3
                        intent.putExtra("pdf path","/sdcard/dee/lecture_2_3.pdf");
                        intent.putExtra("pdf name", "lecture_2_3.pdf");
                        break;

                    case 3://Lecture_4
                        intent.putExtra("pdf path","/sdcard/dee/lecture_2_4.pdf");
                        intent.putExtra("pdf name", "lecture_2_4.pdf");
                        break;

                    case 4://Lecture_5
                        intent.putExtra("pdf path","/sdcard/dee/lecture_2_5.pdf");
                        intent.putExtra("pdf name", "lecture_2_5.pdf");
                        break;

                    case 5://Lecture_6
                        intent.putExtra("pdf path","/sdcard/dee/lecture_2_6.pdf");
                        intent.putExtra("pdf name", "lecture_2_6.pdf");
                        break;

                    case 6://Lecture_7
                        intent.putExtra("pdf path","/sdcard/dee/lecture_2_7.pdf");
                        intent.putExtra("pdf name", "lecture_2_7.pdf");
                        break;

                }

                break;

            case 2://Unit 3
                // Only four cases, matching the four entries of unit_3.
                switch (childPosition){
                    case 0://Lecture_1
                        intent.putExtra("pdf path","/sdcard/dee/lecture_3_1.pdf");
                        intent.putExtra("pdf name", "lecture_3_1.pdf");
                        break;

                    case 1://Lecture_2
                        intent.putExtra("pdf path","/sdcard/dee/lecture_3_2.pdf");
                        intent.putExtra("pdf name", "lecture_3_2.pdf");
                        break;

                    case 2://Lecture_3
                        intent.putExtra("pdf path","/sdcard/dee/lecture_3_3.pdf");
                        intent.putExtra("pdf name", "lecture_3_3.pdf");
                        break;

                    case 3://Lecture_4
                        intent.putExtra("pdf path","/sdcard/dee/lecture_3_4.pdf");
                        intent.putExtra("pdf name", "lecture_3_4.pdf");
                        break;

                }

                break;

            case 3://Unit 4
                switch (childPosition){
                    case 0://Lecture_1
                        intent.putExtra("pdf path","/sdcard/dee/lecture_4_1.pdf");
                        intent.putExtra("pdf name", "lecture_4_1.pdf");
                        break;

                    case 1://Lecture_2
                        intent.putExtra("pdf path","/sdcard/dee/lecture_4_2.pdf");
                        intent.putExtra("pdf name", "lecture_4_2.pdf");
                        break;

                    case 2://Lecture_3
                        intent.putExtra("pdf path","/sdcard/dee/lecture_4_3.pdf");
                        intent.putExtra("pdf name", "lecture_4_3.pdf");
                        break;

                    case 3://Lecture_4
                        intent.putExtra("pdf path","/sdcard/dee/lecture_4_4.pdf");
                        intent.putExtra("pdf name", "lecture_4_4.pdf");
                        break;

                    case 4://Lecture_5
                        intent.putExtra("pdf path","/sdcard/dee/lecture_4_5.pdf");
                        intent.putExtra("pdf name", "lecture_4_5.pdf");
                        break;

                    case 5://Lecture_6
                        intent.putExtra("pdf path","/sdcard/dee/lecture_4_6.pdf");
                        intent.putExtra("pdf name", "lecture_4_6.pdf");
                        break;


                }

                break;

            case 4://Unit 5
                switch (childPosition){
                    case 0://Lecture_1
                        intent.putExtra("pdf path","/sdcard/dee/lecture_5_1.pdf");
                        intent.putExtra("pdf name", "lecture_5_1.pdf");
                        break;

                    case 1://Lecture_2
                        intent.putExtra("pdf path","/sdcard/dee/lecture_5_2.pdf");
                        intent.putExtra("pdf name", "lecture_5_2.pdf");
                        break;

                    case 2://Lecture_3
                        intent.putExtra("pdf path","/sdcard/dee/lecture_5_3.pdf");
                        intent.putExtra("pdf name", "lecture_5_3.pdf");
                        break;

                    case 3://Lecture_4
                        intent.putExtra("pdf path","/sdcard/dee/lecture_5_4.pdf");
                        intent.putExtra("pdf name", "lecture_5_4.pdf");
                        break;

                    case 4://Lecture_5
                        intent.putExtra("pdf path","/sdcard/dee/lecture_5_5.pdf");
                        intent.putExtra("pdf name", "lecture_5_5.pdf");
                        break;

                    case 5://Lecture_6
                        intent.putExtra("pdf path","/sdcard/dee/lecture_5_6.pdf");
                        intent.putExtra("pdf name", "lecture_5_6.pdf");
                        break;


                }

                break;
        }

        // Runs for every click, including positions that no case matched; in that case the intent
        // carries no pdf extras.
        startActivity(intent);
    }
}
