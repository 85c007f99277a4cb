/*
 * Holds one attachment's id, name, file path and optional in-memory bitmap, and builds its
 * thumbnail on request. loadThumbnail tries the held bitmap first. Without one, it looks for a
 * thumbnail stored at a path derived from the file path, and failing that builds one from the full
 * image and caches it. The object can pass between components in a Parcel, with fields written and
 * read back in the same order.
 */
package com.jalvotra.caimibbssdk.data;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.jalvotra.multimediamanager.ImageUtil;
import com.jalvotra.multimediamanager.MultimediaRepository;

import java.io.Serializable;

public class BBSAttachment implements Parcelable, Serializable {
    private String id;
    private String fileName;
    /**
     * When set, this bitmap takes the place of the file at filePath for both getBitmap and
     * loadThumbnail.
     */
    private Bitmap thumbnail;

    private String filePath;

    public void setId(String id) {
        this.id = id;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String name) {
        this.fileName = name;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String path) {
        this.filePath = path;
    }

    public Bitmap loadThumbnail() {
        // AttachThumbnailItem maps the file path to a thumbnail path, and every branch below uses
        // that path.
        String thumbnailPath = AttachThumbnailItem.getThumbnailPath(getFilePath());

        Bitmap bmp = null;
        // With a bitmap in hand, the thumbnail is rebuilt from it on each call, and this branch
        // never calls cacheThumbnail.
        if(thumbnail != null) {
            bmp = ImageUtil.createThumbnail(thumbnailPath, thumbnail);
        }
        else {
            // A thumbnail stored by an earlier call is tried first. Only on a miss does getBitmap
            // load the full file, since thumbnail is null in this branch.
            bmp = MultimediaRepository.getInstance().loadBitmap(thumbnailPath, true);
            if(bmp == null) {
                bmp = ImageUtil.createThumbnail(thumbnailPath, getBitmap());
                if(bmp != null) {
                    // Caching the new thumbnail lets later calls find it on the first lookup. If
                    // both the lookup and the build fail, the method returns null.
                    AttachThumbnailItem.cacheThumbnail(thumbnailPath, bmp);
                }
            }
        }

        return bmp;
    }

    public Bitmap getBitmap() {
        return (thumbnail != null) ? thumbnail : MultimediaRepository.getInstance().loadBitmap(getFilePath(), true);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The write order id, fileName, filePath, thumbnail must match the read order in
        // createFromParcel.
        parcel.writeString(id);
        parcel.writeString(fileName);
        parcel.writeString(filePath);
        parcel.writeParcelable(thumbnail, 0);
    }

    public static final Parcelable.Creator<BBSAttachment> CREATOR = new Parcelable.Creator<BBSAttachment>() {
        @Override
        public BBSAttachment createFromParcel(Parcel in) {
            BBSAttachment attachment = new BBSAttachment();
            attachment.id = in.readString();
            attachment.fileName = in.readString();
            attachment.filePath = in.readString();
            // Bitmap's class loader lets readParcelable rebuild the bitmap, and a null thumbnail
            // written earlier comes back as null.
            attachment.thumbnail = in.readParcelable(Bitmap.class.getClassLoader());
            return attachment;
        }

        @Override
        public BBSAttachment[] newArray(int size) {
            return new BBSAttachment[size];
        }
    };
}
