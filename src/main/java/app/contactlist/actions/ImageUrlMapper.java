/*
 * Middle step of the add-primary save chain. It copies the uploaded avatar's URL onto the contact
 * and returns an already completed Completable, so the chain finishes right after the upload.
 */
package app.contactlist.actions;

import com.dallenia.safepath.family.core.data.model.Contact;
import com.dallenia.safepath.family.core.data.model.FileUrl;

public final class ImageUrlMapper implements io.reactivex.functions.Function {

    public final Contact contact;

    public ImageUrlMapper(Contact contact) {
        this.contact = contact;
    }

    @Override
    public final Object apply(Object obj) {
        Contact contact = this.contact;
        FileUrl fileUrl = (FileUrl) obj;
        if (fileUrl != null) {
            contact.setImageUrl(fileUrl.getUrl());
        }
        return io.reactivex.Completable.complete();
    }
}
