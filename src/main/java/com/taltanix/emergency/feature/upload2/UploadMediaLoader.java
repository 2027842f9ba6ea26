/*
 * Builds the list of upload entries a capture screen offers. The constructor seeds uploadInfos
 * with one entry per string in types and gathers the titles of every type known to
 * UploadTypeManager into typeTitles. loadUploadInfos throws away those seeded entries, rebuilds
 * the list from the media of the currently selected upload type, and hands it to the callback on
 * the calling thread.
 */
package com.taltanix.emergency.feature.upload2;

import com.taltanix.base.utils.Callback;
import com.taltanix.emergency.feature.upload.UploadTypeManager;
import com.taltanix.mpublic.bean.UploadInfo;
import com.taltanix.mpublic.bean.UploadTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class UploadMediaLoader {

    List<UploadInfo> uploadInfos = new ArrayList<>();
    private UploadTypeInfo topicInfo;

    String[] types = {
            "text",
            "record_audio",
    };

    List<String> typeTitles = new ArrayList<>();

    public UploadMediaLoader() {

        int length = types.length;
        for (int i = 0; i < length; i++) {
            UploadInfo uploadInfo = new UploadInfo();
            // introduce is a fixed prefix followed by the loop index, so the two seeded entries
            // end in 0 and 1.
            uploadInfo.introduce = "拍传操作"+i;
            uploadInfo.action = types[i];
            uploadInfos.add(uploadInfo);
        }
        List<UploadTypeInfo> topics = UploadTypeManager.getInstance().getUploadTypes();
        int size = topics.size();
        for (int i = 0; i < size; i++) {
            typeTitles.add(topics.get(i).title) ;
        }


    }

    public void loadUploadInfos(Callback callback) {

        uploadInfos.clear();
        // The selected type is read afresh on every call and must be non-null, because its
        // topicMedias are used at once.
        topicInfo = UploadTypeManager.getInstance().getSelectedUploadType();
        int size = topicInfo.topicMedias.size();
        for (int i = 0; i < size; i++) {
            UploadInfo uploadInfo = new UploadInfo();
            uploadInfo.descLable = topicInfo.topicMedias.get(i).mediaDesc;
            int mediaType = topicInfo.topicMedias.get(i).mediaType;
//            0:image 1:video 2:audio 3:text
            switch (mediaType) {
                case 0:
                    uploadInfo.action = "take_photo";
                    break;
                case 1:
                    uploadInfo.action = "record_video";
                    break;
                case 2:
                    uploadInfo.action = "record_audio";
                    break;
                case 3:
                    uploadInfo.action = "text";
                    break;
                // An unknown mediaType leaves action unassigned, but the entry is still added, so
                // there is always one entry per medium.
                default:
                    break;
            }
            uploadInfos.add(uploadInfo);
        }

        // The callback gets the field itself, so the next call clears the very list it already
        // holds.
        callback.onResult(0, null, uploadInfos);

    }

}
