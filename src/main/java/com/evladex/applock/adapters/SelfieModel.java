/*
 * Holds one selfie record: a path, a time and an app name. The accessor names differ from the
 * fields: getUri and setUri use path, getFilename and setFilename use time, and getName uses
 * appName.
 */
package com.evladex.applock.adapters;

public class SelfieModel {



    String appName;
    String path;
    String time;

    /**
     * The argument order is path, time, appName, not the order in which the fields are declared.
     */
    public SelfieModel(String path, String time, String appName) {
        this.path = path;
        this.appName = appName;
        this.time = time;



    }

    public SelfieModel(){

    }

    public String getName() {
        return appName;
    }

    public void setName(String appName) {
        this.appName = appName;
    }

    public String getUri() {
        return path;
    }

    public void setUri(String path) {
        this.path = path;
    }

    public String getFilename() {
        return time;
    }

    public void setFilename(String time) {
        this.time = time;
    }
}
