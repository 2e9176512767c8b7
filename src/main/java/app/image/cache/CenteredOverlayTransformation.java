package app.image.cache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import app.resources.BaseApplication;
import app.ui.util.WearHelper;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Objects;

/**
 * This custom transformation draws a generated overlay image centered on top of the background image.
 */
public class CenteredOverlayTransformation extends BitmapTransformation {

	public CenteredOverlayTransformation(int overlayWidth, int overlayHeight) {
		this.overlayWidth = overlayWidth;
		this.overlayHeight = overlayHeight;
	}

	/**
	 * integer overlayWidth size
	 */
	public int overlayWidth;
	/**
	 * integer overlayHeight size
	 */
	public int overlayHeight;

	public static final String ID = "b.b.a.a.a.o0.g";
	public static final byte[] ID_BYTES = CenteredOverlayTransformation.class.getName().getBytes(StandardCharsets.UTF_8);

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		// The key covers the class name and both sizes, the same fields equals compares. Each int
		// adds Integer.SIZE / Byte.SIZE = 32 / 8 = 4 bytes.
		messageDigest.update(ID_BYTES);
		messageDigest.update(ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(overlayWidth).array());
		messageDigest.update(ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(overlayHeight).array());
	}

	@Override
	public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		int height = toTransform.getHeight();
		// For example, a height of 400 gives 200 - (int) 70.0 = 130.
		int paddingBottom = height / 2 - (int) (height * 0.175);

		Bitmap bitmap = createOverlayBitmap(paddingBottom, overlayWidth, overlayHeight, WearHelper.dpToPx(BaseApplication.instance, 1.0F));

		// When no overlay is produced, the input bitmap is returned unchanged.
		if (null == bitmap) return toTransform;

		// the result is large enough to hold both images
		int width = Math.max(toTransform.getWidth(), bitmap.getWidth());
		int resultHeight = Math.max(toTransform.getHeight(), bitmap.getHeight());
		Bitmap resBackground = Bitmap.createBitmap(width, resultHeight, Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(resBackground);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Halving the leftover space centres the overlay: a width of 200 and an overlay of 120
		// give a left of 40. The result is never negative because width is at least the overlay
		// width.
		int left = Math.max(0, (width - bitmap.getWidth()) >> 1);
		int top = Math.max(0, (resultHeight - bitmap.getHeight()) >> 1);

		// The background goes first at the top-left, so the overlay is drawn over it.
		canvas.drawBitmap(toTransform, 0, 0, paint);
		canvas.drawBitmap(bitmap, left, top, paint);

		return resBackground;
	}

	/**
	 * The overlay: a white ring of the given size (stroke strokePx wide) on a transparent bitmap
	 * whose bottom holds paddingBottom empty pixels, so that once centred the ring sits that much
	 * higher than the background's centre. Null when a size is not positive.
	 */
	static Bitmap createOverlayBitmap(int paddingBottom, int overlayWidth, int overlayHeight, float strokePx) {
		if (overlayWidth <= 0 || overlayHeight <= 0) {
			return null;
		}
		int padding = Math.max(0, paddingBottom);
		Bitmap bitmap = Bitmap.createBitmap(overlayWidth, overlayHeight + padding, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(Math.max(1F, strokePx));
		paint.setColor(0xFFFFFFFF);
		float half = paint.getStrokeWidth() / 2F;
		canvas.drawOval(half, half, overlayWidth - half, overlayHeight - half, paint);
		return bitmap;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || CenteredOverlayTransformation.class != o.getClass()) {
			return false;
		}
		CenteredOverlayTransformation c = (CenteredOverlayTransformation) o;
		return overlayWidth == c.overlayWidth && overlayHeight == c.overlayHeight;
	}

	@Override
	public int hashCode() {
		// Hashes the same two sizes that equals compares, plus the constant ID, so equal
		// transformations hash alike.
		return Objects.hash(ID, overlayWidth, overlayHeight);
	}
}
