/*
 * Builds a send-multiple email intent carrying a recipient, subject, HTML-converted body and
 * optional file attachments, then launches it through a system chooser; all fields are fixed at
 * construction, so sendReport() can be called more than once with the same content.
 */
package app.logging;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import app.ui.util.DeviceUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LogEmailSender {
    public final List<File> attachments;
    public final String body;
    public final Context context;
    public final String recipient;
    public final String subject;

    public LogEmailSender(Context context, String str, String str2, String str3, List<File> list) {
        this.context = context;
        this.recipient = str;
        this.subject = str2;
        this.body = str3;
        this.attachments = list;
    }

    public void sendReport() {
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        intent.setFlags(1);
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", this.subject);
        intent.putExtra("android.intent.extra.TEXT", DeviceUtils.fromHtml(this.body));
        intent.putExtra("android.intent.extra.EMAIL", new String[]{this.recipient});
        // Null or empty attachments skip the stream extra, so the email goes out with text only.
        if (this.attachments != null && !this.attachments.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            for (File file : this.attachments) {
                Context context = this.context;
                // Each file becomes a content URI under the authority <package>.provider;
                // FileProvider throws if the file lies outside the paths that provider is
                // configured to share.
                arrayList.add(FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file));
            }
            intent.putExtra("android.intent.extra.STREAM", arrayList);
        }
        Intent createChooser = Intent.createChooser(intent, "Send Report");
        createChooser.setFlags(268435456);
        this.context.startActivity(createChooser);
    }
}
