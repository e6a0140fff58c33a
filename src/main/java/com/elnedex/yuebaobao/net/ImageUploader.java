/*
 * Uploads local image files to the upload server over HttpURLConnection, one pool task per file.
 * uploadImages sizes a shared thread pool on its first call and queues an UploadTask per path.
 * Each task calls uploadImage, wraps the outcome in an UploadImageResponse tagged with the file's
 * list index and sends it to the caller's Handler. uploadImage streams the raw file bytes with
 * copyStream, sets a header built by buildAuthHeader, and parses a 200 reply as JSON.
 */
package com.elnedex.yuebaobao.net;

import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.elnedex.yuebaobao.net.bean.UploadImageResponse;
import com.elnedex.yuebaobao.net.http.GsonUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@SuppressWarnings("unused")
public class ImageUploader {

	/**
	 * Created on the first uploadImages call and reused for every later batch.
	 */
	private ExecutorService executor = null;

	public interface UploadCallback {
		void onSuccess(UploadImageResponse response);

		void onFailure();
	}

	/**
	 * 每张图片在线程池中上传，结果通过handler发送
	 **/
	public void uploadImages(final Handler handler, ArrayList<String> paths) {
		if (executor == null) {
			// Threads = min(cores, number of paths), at least one: 8 cores and 3 paths give 3
			// threads, 2 cores and 5 paths give 2, and an empty list gives 1. Later calls reuse
			// this size whatever their list length.
			int cpus = Runtime.getRuntime().availableProcessors();
			executor = Executors.newFixedThreadPool(Math.max(1, (cpus > paths.size() ? paths.size()
					: cpus)));
		}
		// Each task gets its list index so that replies, which can arrive in any order, can be
		// matched back to their paths.
		for (int i = 0; i < paths.size(); i++) {
			String filePath = paths.get(i);
			UploadTask task = new UploadTask(handler, filePath, i);
			executor.submit(task);
		}
	}

	private static class UploadTask implements Runnable {

		private final Handler handler;
		private final String filePath;
		/**
		 * Set at the end of run so that a resubmitted task does nothing.
		 */
		private boolean finished = false;
		private UploadCallback callback;
		private int position;

		public UploadTask(Handler handler, String filePath2, int position) {
			this.handler = handler;
			this.filePath = filePath2;
			this.position = position;
		}

		@Override
		public void run() {
			if (!finished) {
				UploadImageResponse response = null;
				Message msg = handler.obtainMessage();
				try {
					response = uploadImage(filePath);
				} catch (Exception e) {
					e.printStackTrace();
				}
				boolean succ = true;
				// A null result, whether from an exception, a blank path, a missing file or a
				// non-200 reply, becomes an empty response, so the handler gets exactly one
				// message per path.
				if (response == null) {
					response = new UploadImageResponse();
					succ = false;
				}
				response.position = position;
				msg.obj = response;
				handler.sendMessage(msg);
				// 处理callback
				if (callback != null) {
					if (!succ) {
						// Callbacks are posted through the handler, so they run on its thread
						// rather than on the pool thread.
						handler.post(new Runnable() {
							@Override
							public void run() {
								callback.onFailure();
							}
						});
					} else {
						// Copied into a final local because the anonymous Runnable cannot capture
						// the reassigned response variable.
						final UploadImageResponse rsp_copy = response;
						handler.post(new Runnable() {
							@Override
							public void run() {
								callback.onSuccess(rsp_copy);
							}
						});
					}
				}
				finished = true;
			}
		}
	}

	public static UploadImageResponse uploadImage(String filePath) throws Exception {
		// Returns null for an empty path before anything is opened; a missing file also returns
		// null, after the connection object exists but before anything is sent.
		if (TextUtils.isEmpty(filePath)) return null;

		HttpURLConnection openConnection = (HttpURLConnection) new URL(
				"http://upload.primary.example:8080/api/img/upload").openConnection();

		openConnection.setDoOutput(true);
		openConnection.setDoInput(true);
		openConnection.setUseCaches(false);
		openConnection.setConnectTimeout(30000);
		openConnection.setRequestMethod("POST");
		openConnection.setRequestProperty("Content-Type",
				"multipart/form-data; boundary=AaB03x");

		File file = new File(filePath);
		if (!file.exists()) return null;

		openConnection.setRequestProperty("oua", buildAuthHeader(file));

		openConnection.setRequestProperty("Content-Type",
				"multipart/form-data; boundary=AaB03x");
		openConnection.setRequestProperty("Content-Length", file.length() + "");
		// 写内容
		FileInputStream fileInputStream = new FileInputStream(file);
		// Writes the raw file bytes as the body; copyStream closes both the file stream and the
		// connection's output stream.
		copyStream(fileInputStream, openConnection.getOutputStream());
		// 等待返回
		UploadImageResponse uploadImageResponse = null;
		// Any status other than 200 leaves the result null, which UploadTask treats as failure.
		if (openConnection.getResponseCode() == 200) {
			InputStream inputStream = openConnection.getInputStream();
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			copyStream(inputStream, baos);
			uploadImageResponse = GsonUtil.fromJson(baos.toString("UTF-8"),
					UploadImageResponse.class);
		}
		return uploadImageResponse;
	}

	// 格式：版本|平台|应用|userId|文件名|扩展名
	@NonNull
	private static String buildAuthHeader(File file) {
		// For photo.PNG the result is 1.0|android|yuebaobao|userId|photo.PNG|png; the fourth field
		// is the literal text userId.
		String fileName = file.getName();

		String extension = "jpg";
		try {
			String[] split = fileName.split("\\.");
			// A name with no dot splits into one part, so photo becomes photo.jpg with extension
			// jpg. With several dots the last part wins, so a.tar.gz gives gz.
			if (split.length <= 1) {
				extension = "jpg";
				fileName += ".jpg";
			} else {
				extension = split[split.length - 1];
			}
		} catch (Exception e) {
			extension = "jpg";
		}
		extension = extension.toLowerCase();
		StringBuilder sb = new StringBuilder();
		sb.append("1.0").append("|")
				.append("android").append("|")
				.append("yuebaobao").append("|")
				.append("userId").append("|")
				.append(fileName).append("|")
				.append(extension);
		return sb.toString();

	}

	/**
	 * Writes each chunk it reads to every output stream in turn, then closes the input and all the
	 * outputs once the input ends.
	 */
	public static void copyStream(InputStream inputStream, OutputStream... outputStreams)
			throws IOException {
		byte[] bytes = new byte[1024];
		int read = 0;
		while ((read = inputStream.read(bytes)) != -1) {
			for (OutputStream outputStream : outputStreams) {
				outputStream.write(bytes, 0, read);
			}
		}
		inputStream.close();
		for (OutputStream outputStream : outputStreams) {
			outputStream.close();
		}
	}


}
