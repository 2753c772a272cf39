/*
 * Shrinks a picture given by content uri on a background thread, saves it as a new JPEG and gives
 * the saved path to PictureActivity. resizeImage resolves the uri to a file and reads the image
 * size, then fits a target size into a 612 by 816 box. It decodes a subsampled bitmap, scales it
 * onto a canvas of that size, rotates it by its EXIF orientation and writes it to a timestamped
 * file. onPostExecute then stores the path in the activity's picturePath unless returnToBundle is
 * set.
 */
package dalrarel.perks.communication;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Resize the image, store it and send back the resized file path
 * Asyncoperation to do memeory intensive and expensive work
 */
class ImageResizeTask extends AsyncTask {
	/**
	 * Activity that receives the resized file path
	 */
	final PictureActivity activity;
	/**
	 * When false the resized file path is handed to the activity
	 */
	private boolean returnToBundle;

	public ImageResizeTask(PictureActivity activity, boolean returnToBundle) {
		super();
		this.activity=activity;
		this.returnToBundle=returnToBundle;
	}

	/**
	 * Convert a content uri given by the android system to the path of the referenced file
	 * @param contentUri
	 */
	private String resolvePath(String contentUri) {
		// If the resolver gives no cursor, the uri's own path is used, as for a plain file uri;
		// otherwise the DATA column of the first row holds the file path.
		Uri uri = Uri.parse(contentUri);
		Cursor cursor = activity.getContentResolver().query(uri, null, null, null, null);
		if (cursor == null) {
			return uri.getPath();
		} else {
			cursor.moveToFirst();
			int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
			return cursor.getString(index);
		}
	}

	/**
	 * Files go under MyFolder/Images in external storage, named by the current time in
	 * milliseconds, so two calls in the same millisecond give the same name.
	 */
	public String createImageFilePath() {
		File imagesFolder = new File(Environment.getExternalStorageDirectory().getPath(), "MyFolder/Images");
		if (!imagesFolder.exists()) {
			imagesFolder.mkdirs();
		}
		String fileName = imagesFolder.getAbsolutePath() + "/" + System.currentTimeMillis() + ".jpg";
		return fileName;
	}

	public String resizeImage(String from) {
		String sourcePath = resolvePath(from);
		int height = 0;
		int width = 0;
		Bitmap sourceBitmap = null;
		final BitmapFactory.Options sizeOptions = new BitmapFactory.Options();
		// Bounds-only decode: no bitmap is allocated and only outWidth and outHeight are filled.
		sizeOptions.inJustDecodeBounds = true;
		sourceBitmap = BitmapFactory.decodeFile(sourcePath, sizeOptions);
		int sourceImageHeight = sizeOptions.outHeight;
		int sourceImageWidth = sizeOptions.outWidth;
		float sourceImageAspectRatio = (float) sourceImageWidth / sourceImageHeight;
		float targetAspectRatio = 612.00F / 816.00F;
		// Images within the box keep their size; larger ones are fit to it keeping their ratio.
		// For example, width 1000 by height 2000 (ratio 0.5) becomes 408 by 816, 4000 by 3000
		// becomes 612 by 459, and 3000 by 4000 becomes 612 by 816.
		if (sourceImageHeight > 816 || sourceImageWidth > 612) {
			if (sourceImageAspectRatio < targetAspectRatio) {
				height = (int) 816.00F;
				width = (int) (sourceImageWidth * (816.00F / sourceImageHeight));
			} else if (sourceImageAspectRatio > targetAspectRatio) {
				height = (int) ((612.00F / sourceImageWidth) * sourceImageHeight);
				width = (int) 612.00F;
			} else {
				height = (int) 816.00F;
				width = (int) 612.00F;
			}
		} else {
			height = sourceImageHeight;
			width = sourceImageWidth;
		}
		// The sample size comes from PictureActivity.calculateInSampleSize for the target size, so
		// the second decode may read a smaller bitmap than the source.
		sizeOptions.inSampleSize = PictureActivity.calculateInSampleSize(sizeOptions, width, height);
		sizeOptions.inJustDecodeBounds = false;
		sizeOptions.inDither = false;
		sizeOptions.inPurgeable = true;
		sizeOptions.inInputShareable = true;
		sizeOptions.inTempStorage = new byte[16 * 1024];
		try {
			sourceBitmap = BitmapFactory.decodeFile(sourcePath, sizeOptions);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		Bitmap scaledBitmap = null;
		try {
			scaledBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		} catch (OutOfMemoryError e) {
			e.printStackTrace();
		}
		// After the full decode, outWidth and outHeight hold the decoded bitmap's size. These
		// ratios, pivoted on the canvas middle where the bitmap is drawn centered, stretch it to
		// exactly width by height.
		float ratioX = width / (float) sizeOptions.outWidth;
		float ratioY = height / (float) sizeOptions.outHeight;
		float middleX = width / 2.0F;
		float middleY = height / 2.0F;
		Matrix scaleMatrix = new Matrix();
		scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
		Canvas canvas = new Canvas(scaledBitmap);
		canvas.setMatrix(scaleMatrix);
		canvas.drawBitmap(sourceBitmap, middleX - sourceBitmap.getWidth() / 2, middleY - sourceBitmap.getHeight() / 2, new Paint(Paint.FILTER_BITMAP_FLAG));
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(sourcePath);
			// A missing tag gives ORIENTATION_UNDEFINED, which leaves the matrix unrotated.
			int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
			Log.d("EXIF", "Exif: " + orientation);
			Matrix matrix = new Matrix();
			if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
				matrix.postRotate(90);
				Log.d("EXIF", "Exif: " + orientation);
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
				matrix.postRotate(180);
				Log.d("EXIF", "Exif: " + orientation);
			} else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
				matrix.postRotate(270);
				Log.d("EXIF", "Exif: " + orientation);
			}
			// Rotation is applied after scaling; for 90 or 270 the sides swap, e.g. 408 by 816
			// becomes 816 by 408. Other orientation values keep the identity matrix, and an
			// IOException skips rotation.
			scaledBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.getWidth(), scaledBitmap.getHeight(), matrix, true);
		} catch (IOException e) {
			e.printStackTrace();
		}
		String targetPath = createImageFilePath();
		FileOutputStream out;
		try {
			out = new FileOutputStream(targetPath);
			scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return targetPath;
	}

	protected String resizeImage(String... from) {
		return resizeImage(from[0]);
	}

	protected void deliverResult(String result) {
		super.onPostExecute(result);
		if (returnToBundle) {
			Bundle bundle = new Bundle();
			bundle.putString("FILE_PATH", result);
		} else {
			activity.picturePath=result;
		}
	}

	/**
	 * objects[0] must be the content uri string.
	 */
	@Override
	protected Object doInBackground(Object[] objects) {
		return resizeImage((String) objects[0]);
	}

	/**
	 * Runs on the UI thread, so picturePath is set only after the resize has finished.
	 */
	@Override
	protected void onPostExecute(Object result){
		deliverResult((String) result);
	}
}
