/*
 * Keeps an ordered list of picked files and, beside it, a map from each file to its attachment
 * once that file's upload finishes. add appends a file and starts an asynchronous upload. The
 * success callback builds the attachment from the returned id and the file's MIME type, and the
 * error callback drops the file and tells the error listener. Every file in the list gets a view,
 * and its progress indicator stays visible until the map has an entry for it. changed refreshes
 * the views and reports the new file count, and getUploadedAttachments hands out only finished
 * uploads.
 */
package taltedex.eh.com.consultation.view.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.quickblox.chat.model.QBAttachment;
import com.quickblox.content.QBContent;
import com.quickblox.content.model.QBFile;
import com.quickblox.core.QBEntityCallback;
import com.quickblox.core.exception.QBResponseException;
import com.taltedex.taltedex.common.glide.util.GlideHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import taltedex.eh.com.consultation.ConsultationResources;

/**
 * The files picked for the next message. Each is uploaded as soon as it is added; it can be sent
 * once its upload is done. A failed upload drops the file and is reported.
 */
public class AttachmentPreviewAdapter extends BaseAdapter {

    /**
     * Receives the number of files after each add, remove or failed upload; a finished upload does
     * not call it.
     */
    public interface AttachmentCountChangedListener {
        void onAttachmentCountChanged(int count);
    }

    public interface AttachmentUploadErrorListener {
        void onAttachmentUploadError(QBResponseException e);
    }

    private final Context context;
    private final AttachmentCountChangedListener countChangedListener;
    private final AttachmentUploadErrorListener uploadErrorListener;
    private final List<File> files = new ArrayList<>();
    /**
     * Insertion-ordered, so getUploadedAttachments lists attachments in the order their uploads
     * finished.
     */
    private final Map<File, QBAttachment> uploadedAttachments = new LinkedHashMap<>();

    public AttachmentPreviewAdapter(Context context, AttachmentCountChangedListener countChangedListener,
                                    AttachmentUploadErrorListener uploadErrorListener) {
        this.context = context;
        this.countChangedListener = countChangedListener;
        this.uploadErrorListener = uploadErrorListener;
    }

    public void add(File file) {
        files.add(file);
        changed();
        // The upload's result may arrive after the file was removed from the preview; the check
        // below handles that case.
        QBContent.uploadFileTask(file, false, null, null).performAsync(new QBEntityCallback<QBFile>() {
            @Override
            public void onSuccess(QBFile qbFile, Bundle bundle) {
                // A file removed while it was uploading is ignored here, so it does not come back
                // into the map.
                if (!files.contains(file)) {
                    return;
                }
                String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getName()));
                // The type follows the MIME prefix: "image/png" gives the photo type, "video/mp4"
                // gives "video", and an unknown extension (null MIME) or any other type gives
                // "file".
                QBAttachment attachment = new QBAttachment(mimeType == null ? "file"
                        : mimeType.startsWith("image") ? QBAttachment.PHOTO_TYPE
                        : mimeType.startsWith("video") ? "video" : "file");
                // Stores the server's numeric file id as text.
                attachment.setId(String.valueOf(qbFile.getId()));
                attachment.setName(file.getName());
                attachment.setContentType(mimeType);
                uploadedAttachments.put(file, attachment);
                // Only a view refresh; the file count has not changed, so the count listener is
                // not called.
                notifyDataSetChanged();
            }

            @Override
            public void onError(QBResponseException e) {
                // The file leaves the list and the count listener is told before the error is
                // reported.
                files.remove(file);
                changed();
                if (uploadErrorListener != null) {
                    uploadErrorListener.onAttachmentUploadError(e);
                }
            }
        });
    }

    /**
     * Matches by identity (==) against the stored attachment, so only the exact object handed out
     * by getUploadedAttachments removes a file; an unknown or still-uploading attachment changes
     * nothing.
     */
    public void remove(QBAttachment attachment) {
        for (File file : files) {
            if (uploadedAttachments.get(file) == attachment) {
                remove(file);
                return;
            }
        }
    }

    private void remove(File file) {
        files.remove(file);
        uploadedAttachments.remove(file);
        changed();
    }

    public Collection<QBAttachment> getUploadedAttachments() {
        // Returns a new list, so callers may change it without touching the adapter's map.
        return new ArrayList<>(uploadedAttachments.values());
    }

    private void changed() {
        notifyDataSetChanged();
        if (countChangedListener != null) {
            countChangedListener.onAttachmentCountChanged(files.size());
        }
    }

    @Override
    public int getCount() {
        return files.size();
    }

    @Override
    public File getItem(int position) {
        return files.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions shift when a file is removed, so these ids do not stay stable across changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled view if one is given; AttachmentPreviewAdapterView passes null, so
        // each rebuild inflates new views.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(ConsultationResources.layout.item_attachment_preview, parent, false);
        File file = files.get(position);
        GlideHelper.loadIntoView(context, file.getAbsolutePath(), (ImageView) view.findViewById(ConsultationResources.id.image_attachment_preview), 0);
        view.findViewById(ConsultationResources.id.progress_attachment_preview)
                .setVisibility(uploadedAttachments.containsKey(file) ? View.GONE : View.VISIBLE);
        // Deleting from the preview removes the file whether or not its upload has finished.
        view.findViewById(ConsultationResources.id.button_attachment_preview_delete).setOnClickListener(v -> remove(file));
        return view;
    }
}
