/*
 * Exposes a CodeScannerView inside a ConstraintLayout root as final fields. The binding holds
 * references only and starts no camera or scanning itself.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.budiyev.android.codescanner.CodeScannerView;

public final class QrScannerBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final CodeScannerView scannerView;

   public QrScannerBinding(@NonNull ConstraintLayout root, @NonNull CodeScannerView scannerView) {
      this.root = root;
      this.scannerView = scannerView;
   }

   /**
    * Returns root widened to View.
    */
   @Override
   @NonNull
   public View getRoot() {
      return root;
   }
}
