package com.drateria.sdk.analytics;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;

import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Properties;

public class AnalyticsLibraryDataDumpInternalUse implements IAnalytics {
    private Context analyticsContext;
    private boolean isAnalyticsOn = true;
    private String LOG_TAG = AnalyticsLibraryDataDumpInternalUse.class.getSimpleName();
    private boolean isFirstTimeGettingServerCredentials = true;
    private static final String top_folder = "DATA";
    private String dumpDirLabel = "default";
    private File dataDumpDir;
    private File logFile;
    private File dataFile;


    private String deviceIDString() {
        String manufacturer = Build.MANUFACTURER.replaceAll(" ", "").replaceAll("[(]","").replaceAll("[)]","");
        String model = Build.MODEL.replaceAll(" ", "").replaceAll("[(]","").replaceAll("[)]","");
        return manufacturer + "_" + model;
    }

    private String getDateAndTimeString() {
        Date c = Calendar.getInstance().getTime();
        SimpleDateFormat df = new SimpleDateFormat("dd_MM_yyyy");
        String formattedDate = df.format(c);
        SimpleDateFormat ftf = new SimpleDateFormat("hh-mm-ss-SSS");
        String formattedTime = ftf.format(c);

        return formattedDate + "_" + formattedTime;
    }

    private String getDateTimeToHex(){
        Calendar cal = Calendar.getInstance();
        Date dt = cal.getTime();
        long time = dt.getTime();
        String s = Long.toHexString(time);
        return s;
    }

    private void maybe_create_log_files() {

        if (dataDumpDir == null) {
            return;
        }

        // If directory doesn't exist, make it.
        if (!dataDumpDir.exists()) {
            dataDumpDir.mkdirs();
        }

        // If there isn't a log file, create one.
        if (logFile == null || !logFile.exists()) {
            logFile = new File(dataDumpDir, getDateTimeToHex() +"_logfile.csv");
            analyticsContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(logFile)));
            FileWriter logFW = null;
            try {
                logFW = new FileWriter(logFile, true);
                logFW.write("acme log file created " + getDateAndTimeString() + "\n");
                logFW.write("label;" + this.dumpDirLabel + "\n");
                logFW.write("Verbosity, Tag, Message, Linked File, Time, Model, UniqueID" + "\n");
                logFW.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (logFW != null) {
                    try { logFW.close(); } catch (IOException e) { e.printStackTrace(); }
                }
            }
        }

        // If there isn't a data file, create one.
        if (dataFile == null || !dataFile.exists()) {
            dataFile = new File(dataDumpDir, getDateTimeToHex()+"_datafile.txt");
            analyticsContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(dataFile)));
            FileWriter dataFW = null;
            try {
                dataFW = new FileWriter(dataFile, true);
                dataFW.write("acme data file created " + getDateAndTimeString() + "\n");
                dataFW.write("label;" + this.dumpDirLabel + "\n");
                dataFW.close();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (dataFW != null) {
                    try { dataFW.close(); } catch (IOException e) { e.printStackTrace(); }
                }
            }

        }
    }

    private void saveStringToLogFile(String stringToSave) {
        maybe_create_log_files();

        FileWriter logFW = null;
        try {
            logFW = new FileWriter(logFile, true);
            String model = Build.MODEL.replaceAll(" ", "").replaceAll("[(]","").replaceAll("[)]","");
            logFW.write(stringToSave + ", " + model + ", " + Settings.Secure.getString(analyticsContext.getContentResolver(), Settings.Secure.ANDROID_ID) + "\n");
            logFW.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (logFW != null) {
                try { logFW.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
    }

    public AnalyticsLibraryDataDumpInternalUse(Context context) {
        analyticsContext = context;
        updateDataDumpDirectory();
    }

    public List<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<File>();
        File[] files = parentDir.listFiles();
        if (files == null) {
            return inFiles;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                inFiles.addAll(getListFiles(file));
            } else {
                inFiles.add(file);
            }
        }
        return inFiles;
    }

    @Override
    public void logAnalyticsFileData(Analytics.Verbosity verbosity, String tag, String data) {
        String cleanTag = tag.replaceAll(",", ";");
        String cleanData = data.replaceAll(",", ";");
        final String vString = Analytics.Verbosity.getVerbosityAsString(verbosity);
        final String toSave = vString + ", " + cleanTag + ", " + cleanData + ", , " +  System.currentTimeMillis();
        saveStringToLogFile(toSave);
    }

    @Override
    public void provideServerCredentials(String host_address, String host_key) {
        AnalyticsLibraryDataDumpInternalUse.this.HOST_ADDRESS = host_address;
        AnalyticsLibraryDataDumpInternalUse.this.HOST_PASSWORD = host_key;
        if (isFirstTimeGettingServerCredentials) {
            isFirstTimeGettingServerCredentials = false;
        }
    }

    @Override
    public void send(Analytics.Verbosity verbosity, String tag, String name, String message) {
        String cleanMessage = message.replaceAll(",", ";");
        String cleanName = name.replaceAll(",", ";");
        String tagName = tag.replaceAll(",", ";") + "_" + cleanName;
        String finalString = Analytics.Verbosity.getVerbosityAsString(verbosity) + ", " + tagName + ", " + cleanMessage + ", " + ", " + System.currentTimeMillis();
        saveStringToLogFile(finalString);
    }

    @Override
    public void sendAnalyticsData(Analytics.Verbosity verbosity, byte[] bytesToSend, String tag, String analyticsPropertyString) {

        maybe_create_log_files();

        String cleanTag = tag.replaceAll(",", ";");
        String cleanData = analyticsPropertyString.replaceAll(",", ";");
        String finalString = Analytics.Verbosity.getVerbosityAsString(verbosity) + ", " + cleanTag + ", " + cleanData + ", " + cleanTag  + ", " + System.currentTimeMillis();
        saveStringToLogFile(finalString);
        FileWriter dataFW = null;

        try {
            dataFW = new FileWriter(dataFile, true);
            dataFW.write(cleanTag + "\n");
            dataFW.write("block:{" +  Base64.encodeToString(bytesToSend, Base64.NO_WRAP) + "}\n");
            dataFW.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (dataFW != null) {
                try { dataFW.close(); } catch (IOException e) { e.printStackTrace(); }
            }
        }
    }

    @Override
    public void sendFilesInDirectoryThenDelete() {
        File dirToSendTo = new File(dataDumpDir.toString().split(top_folder)[0] + "DATA");

        List<File> files = getListFiles(dirToSendTo);

        if (files != null) {
            ConnectivityManager connManager = (ConnectivityManager) analyticsContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mWifi = connManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (mWifi.isConnected()) {
                new SFTPConnection().execute(files);
            }
        }
    }


    public class SFTPConnection extends AsyncTask <List, Void, Void> {

        private SFTPConnection() {
        }

        @Override
        protected Void doInBackground(List... params){
            List<File> files = params[0];
            Properties config = new Properties();
            config.put("StrictHostKeyChecking", "no");

            if ((HOST_ADDRESS != null) && (HOST_PASSWORD != null)) {
                Session session = null;
                Channel channel = null;
                try {
                    JSch jSch = new JSch();
                    session = jSch.getSession("sftp_user", HOST_ADDRESS, 22212);
                    session.setPassword(HOST_PASSWORD);
                    session.setConfig(config);
                    session.connect();
                    session.isConnected();

                    channel = session.openChannel("sftp");
                    channel.connect();
                    ChannelSftp sftpChannel = (ChannelSftp) channel;
                    for(int kFiles = files.size() - 1; kFiles >= 0; kFiles--) {
                        File fileToSend = files.get(kFiles);
                        if (fileToSend.isDirectory() || !fileToSend.exists()) {
                            continue;
                        }
                        final String s = fileToSend.toString();
                        String[] split = s.split(top_folder);
                        String sftpPath = split[split.length - 1];
                        String abPath = "www/VFACEDATADUMP_MK2_26_11_18/" + sftpPath.substring(0, sftpPath.lastIndexOf("/"));
                        sftpCreateAllSubDirectories(sftpChannel, abPath);
                        sftpChannel.put(s, abPath + "/" + s.substring(s.lastIndexOf("/") + 1));
                        fileToSend.delete();
                    }

                } catch (JSchException e) {
                    e.printStackTrace();
                } catch (SftpException e) {
                    e.printStackTrace();
                } finally {
                    if (channel != null) {
                        channel.disconnect();
                    }
                    if (session != null) {
                        session.disconnect();
                    }
                }

            }
            updateDataDumpDirectory();
            return null;
        }
    }

    private void sftpCreateAllSubDirectories(ChannelSftp channelSftp, String abPath) {
        try {
            File newDir = new File(abPath);
            String parent = newDir.getParent();
            if (parent != null) {
                sftpCreateAllSubDirectories(channelSftp, parent);
            }
            channelSftp.mkdir(abPath);
        }
        catch (Exception e){
            System.out.println( "Directory already exists! No problem, carry on regardless!");
        }
    }

    @Override
    public void setLabel(String label) {
        dumpDirLabel = label;
        logFile = null;
        dataFile = null;
        updateDataDumpDirectory();
    }

    @Override
    public void split() {
        logFile = null;
        dataFile = null;
        updateDataDumpDirectory();
    }

    private String HOST_ADDRESS;
    private String HOST_PASSWORD;

    private void updateDataDumpDirectory() {
        String startingPath = "/Acme/" + top_folder + "/";
        startingPath += dumpDirLabel + "_" + deviceIDString() + "_" + Settings.Secure.getString(analyticsContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        startingPath += "/";

        File rootDir = analyticsContext.getExternalCacheDir();
        dataDumpDir = new File(rootDir.getAbsolutePath() + startingPath);
    }
}
