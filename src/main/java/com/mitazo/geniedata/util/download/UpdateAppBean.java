/*
 * Holds the download URL of the update package and the directory it is saved into. DownloadService
 * builds the target file from these two values.
 */
package com.mitazo.geniedata.util.download;

/**
 * 应用更新参数：安装包地址和保存目录
 */
public class UpdateAppBean {

    private String apkFileUrl;
    private String targetPath;

    public String getApkFileUrl() {
        return apkFileUrl;
    }

    public void setApkFileUrl(String apkFileUrl) {
        this.apkFileUrl = apkFileUrl;
    }

    public String getTargetPath() {
        return targetPath;
    }

    public void setTargetPath(String targetPath) {
        this.targetPath = targetPath;
    }
}
