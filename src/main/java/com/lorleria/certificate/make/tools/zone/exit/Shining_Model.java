/*
 * Holds app-link records and two process-wide static lists of them. Each AllLinkData record
 * carries an app's name, package, icon URL and description, and every field defaults to an empty
 * string. The static setters store the passed list reference itself, so the caller and every
 * reader share one list. Shining_Exit_Activity fills records from server JSON and registers its
 * list through setAllLinkData.
 */
package com.lorleria.certificate.make.tools.zone.exit;

import java.util.ArrayList;

public class Shining_Model {

    public static class AllLinkData {
        /**
         * Both lists last for the whole process; the static setters replace these references
         * rather than copying into them.
         */
        public static ArrayList<AllLinkData> front_link_data = new ArrayList<AllLinkData>();
        public static ArrayList<AllLinkData> Exit_link_data = new ArrayList<AllLinkData>();
        String AppDescrption = "";
        String AppName = "";
        String PkgName = "";
        String AppIcon = "";

        public static ArrayList<AllLinkData> getLinkData() {
            return front_link_data;
        }

        public static ArrayList<AllLinkData> getAllLinkData() {
            return Exit_link_data;
        }

        public static void setLinkData(ArrayList<AllLinkData> front_link_data) {
            AllLinkData.front_link_data = front_link_data;
        }

        public static void setAllLinkData(ArrayList<AllLinkData> Exit_link_data) {
            AllLinkData.Exit_link_data = Exit_link_data;
        }


        public String getAppDescreption() {
            return AppDescrption;
        }

        public String getAppIcon() {
            return AppIcon;
        }

        public String getAppName() {
            return AppName;
        }


        public String getPkgName() {
            return PkgName;
        }

        public void setAppDescreption(String appdescrption) {
            AppDescrption = appdescrption;
        }

        public void setAppIcon(String appicon) {
            AppIcon = appicon;
        }


        public void setAppName(String appname) {
            AppName = appname;
        }

        public void setPkgName(String pkgname) {
            PkgName = pkgname;
        }


    }
}
