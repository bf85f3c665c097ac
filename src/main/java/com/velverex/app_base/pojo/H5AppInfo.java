/*
 * Describes one H5 app package and derives its local storage paths. getProPath places each version
 * under the app's folder in GlobalConstants.H5_APP_DOWNLOAD_DIR, and the index page and vue.zip
 * paths are built on top of it. getWebUrl instead points at a fixed sdcard folder keyed by the
 * stored tenant. The class is Parcelable, so writeToParcel, the Parcel constructor and
 * readFromParcel must keep one shared field order.
 */
package com.velverex.app_base.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.calvolia.common.utils.SpUtils;
import com.velverex.app_base.constants.GlobalConstants;
import com.google.gson.annotations.SerializedName;

public class H5AppInfo implements Parcelable {

    private Long id;
    private String appId;
    private String appName;
    private String appTitle;
    private String appType;
    private String appIcon;
    private String appStatus;
    private String appDescrible;
    private String packageName;
    /**
     * Gson reads this field from either a "lastVersion" or a "versionNum" key and writes it back
     * as "lastVersion". If both keys appear, the one processed last wins.
     */
    @SerializedName(value = "lastVersion", alternate = "versionNum")
    private String lastVersion;
    private String versionDescrible;
    private String startClass;
    private String createTime;
    private String updateTime;
    private String md5;
    private String downloadUrl;
    /**
     * isDeleted is the only int field and is parceled with writeInt and readInt rather than as a
     * String.
     */
    private int isDeleted;
    private String kind;
    private String kindName;
    private String tenantId;
    private String hostUrl;
    private String packageUrl;
    private String developers;
    private String appSize;
    private String downloadCount;
    /**
     * params is appended straight after index.html in getWebUrl, so it has to carry its own
     * leading separator, for example "?x=1".
     */
    private String params;
    /**
     * type and flag are parceled as single bytes, 1 for true and 0 for false.
     */
    private boolean type;
    private boolean flag;

    public String getWebUrl() {
        // The tenant segment comes from SpUtils, not from this object's tenantId field. Example:
        // tenant "t1", appId "a1" and params "?x=1" end in .../app/t1/a1/index.html?x=1.
        String path = "file:///mnt/sdcard/velverex/app/" + SpUtils.getString("tenantId")
                + "/" + getAppId() + "/" + "index.html" + getParams();
        return path;
    }

    public String getLastVersion() {
        return lastVersion;
    }

    public void setLastVersion(String lastVersion) {
        this.lastVersion = lastVersion;
    }

    public String getProPath() {
        // Example: appId "a1" and lastVersion "2" give H5_APP_DOWNLOAD_DIR/a1/2, so each version
        // gets its own folder under getAppPath().
        return GlobalConstants.H5_APP_DOWNLOAD_DIR + "/" + getAppId()
                + "/" + lastVersion;
    }

    public String getProFile() {
        return getProPath() + "/" + "index.html";
    }

    /**
     * The zip sits in the same version folder as the unpacked files, so getZipFile and getProFile
     * share one parent directory.
     */
    public String getZipPath() {
        return getProPath();
    }

    public String getZipFile() {
        return getZipPath() + "/" + "vue.zip";
    }

    public String getAppPath() {
        return GlobalConstants.H5_APP_DOWNLOAD_DIR + "/" + getAppId();
    }

    public String getParams() {
        // Returns "" in place of null, so getWebUrl's concatenation adds nothing when no params
        // are set.
        return params == null ? "" : params;
    }

    public void setParams(String params) {
        this.params = params;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppTitle() {
        return appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public void setAppIcon(String appIcon) {
        this.appIcon = appIcon;
    }

    public String getAppStatus() {
        return appStatus;
    }

    public void setAppStatus(String appStatus) {
        this.appStatus = appStatus;
    }

    public String getAppDescrible() {
        return appDescrible;
    }

    public void setAppDescrible(String appDescrible) {
        this.appDescrible = appDescrible;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getVersionDescrible() {
        return versionDescrible;
    }

    public void setVersionDescrible(String versionDescrible) {
        this.versionDescrible = versionDescrible;
    }

    public String getStartClass() {
        return startClass;
    }

    public void setStartClass(String startClass) {
        this.startClass = startClass;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getIsDeleted() {
        return isDeleted;
    }

    public void setIsDeleted(int isDeleted) {
        this.isDeleted = isDeleted;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getKindName() {
        return kindName;
    }

    public void setKindName(String kindName) {
        this.kindName = kindName;
    }

    public String getTenantId() {
        return tenantId;
    }

    public void setTenantId(String tenantId) {
        this.tenantId = tenantId;
    }

    public String getHostUrl() {
        return hostUrl;
    }

    public void setHostUrl(String hostUrl) {
        this.hostUrl = hostUrl;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public String getDevelopers() {
        return developers;
    }

    public void setDevelopers(String developers) {
        this.developers = developers;
    }

    public String getAppSize() {
        return appSize;
    }

    public void setAppSize(String appSize) {
        this.appSize = appSize;
    }

    public String getDownloadCount() {
        return downloadCount;
    }

    public void setDownloadCount(String downloadCount) {
        this.downloadCount = downloadCount;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }


    /**
     * Leaves every field at its default (null, 0 or false) for code that fills them through
     * setters.
     */
    public H5AppInfo() {
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps a null id, and both readers read it back with readValue from the same
        // slot. Each write below has a matching read at the same position in the constructor and
        // in readFromParcel, so a new field must go at the same index in all three methods.
        dest.writeValue(this.id);
        dest.writeString(this.appId);
        dest.writeString(this.appName);
        dest.writeString(this.appTitle);
        dest.writeString(this.appType);
        dest.writeString(this.appIcon);
        dest.writeString(this.appStatus);
        dest.writeString(this.appDescrible);
        dest.writeString(this.packageName);
        dest.writeString(this.lastVersion);
        dest.writeString(this.versionDescrible);
        dest.writeString(this.startClass);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeString(this.md5);
        dest.writeString(this.downloadUrl);
        dest.writeInt(this.isDeleted);
        dest.writeString(this.kind);
        dest.writeString(this.kindName);
        dest.writeString(this.tenantId);
        dest.writeString(this.hostUrl);
        dest.writeString(this.packageUrl);
        dest.writeString(this.developers);
        dest.writeString(this.appSize);
        dest.writeString(this.downloadCount);
        dest.writeByte(this.type ? (byte) 1 : (byte) 0);
        dest.writeByte(this.flag ? (byte) 1 : (byte) 0);
        // params takes the final slot, after the two boolean bytes, matching the last read in both
        // readers.
        dest.writeString(this.params);
    }

    /**
     * Refills an existing instance from a Parcel positioned at the start of this object's data. It
     * reads the same sequence as the Parcel constructor and overwrites every field.
     */
    public void readFromParcel(Parcel source) {
        // The class loader passed here lets readValue rebuild the boxed Long, or null.
        this.id = (Long) source.readValue(Long.class.getClassLoader());
        this.appId = source.readString();
        this.appName = source.readString();
        this.appTitle = source.readString();
        this.appType = source.readString();
        this.appIcon = source.readString();
        this.appStatus = source.readString();
        this.appDescrible = source.readString();
        this.packageName = source.readString();
        this.lastVersion = source.readString();
        this.versionDescrible = source.readString();
        this.startClass = source.readString();
        this.createTime = source.readString();
        this.updateTime = source.readString();
        this.md5 = source.readString();
        this.downloadUrl = source.readString();
        this.isDeleted = source.readInt();
        this.kind = source.readString();
        this.kindName = source.readString();
        this.tenantId = source.readString();
        this.hostUrl = source.readString();
        this.packageUrl = source.readString();
        this.developers = source.readString();
        this.appSize = source.readString();
        this.downloadCount = source.readString();
        // Any nonzero byte reads back as true.
        this.type = source.readByte() != 0;
        this.flag = source.readByte() != 0;
        this.params = source.readString();
    }

    /**
     * Called by CREATOR. It reads the fields in exactly the order writeToParcel wrote them; any
     * mismatch would shift every later value into the wrong field.
     */
    protected H5AppInfo(Parcel in) {
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.appId = in.readString();
        this.appName = in.readString();
        this.appTitle = in.readString();
        this.appType = in.readString();
        this.appIcon = in.readString();
        this.appStatus = in.readString();
        this.appDescrible = in.readString();
        this.packageName = in.readString();
        this.lastVersion = in.readString();
        this.versionDescrible = in.readString();
        this.startClass = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.md5 = in.readString();
        this.downloadUrl = in.readString();
        this.isDeleted = in.readInt();
        this.kind = in.readString();
        this.kindName = in.readString();
        this.tenantId = in.readString();
        this.hostUrl = in.readString();
        this.packageUrl = in.readString();
        this.developers = in.readString();
        this.appSize = in.readString();
        this.downloadCount = in.readString();
        this.type = in.readByte() != 0;
        this.flag = in.readByte() != 0;
        this.params = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild H5AppInfo objects from a
     * Parcel and to allocate typed arrays of them.
     */
    public static final Creator<H5AppInfo> CREATOR = new Creator<H5AppInfo>() {
        @Override
        public H5AppInfo createFromParcel(Parcel source) {
            return new H5AppInfo(source);
        }

        @Override
        public H5AppInfo[] newArray(int size) {
            return new H5AppInfo[size];
        }
    };
}
