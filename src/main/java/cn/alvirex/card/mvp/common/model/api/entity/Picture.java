/*
 * A mutable holder for one picture folder's summary: its name, picture count and the path of its
 * first picture. Each field has a getter and a setter with no checks.
 */
package cn.alvirex.card.mvp.common.model.api.entity;

/**
 * 相册文件夹：名称、图片数、第一张图片路径
 */
public class Picture {
    private String folderName;
    private int pictureCount;
    private String topPicturePath;

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    public int getPictureCount() {
        return pictureCount;
    }

    public void setPictureCount(int pictureCount) {
        this.pictureCount = pictureCount;
    }

    public String getTopPicturePath() {
        return topPicturePath;
    }

    public void setTopPicturePath(String topPicturePath) {
        this.topPicturePath = topPicturePath;
    }
}
