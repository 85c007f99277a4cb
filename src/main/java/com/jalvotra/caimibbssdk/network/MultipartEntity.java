/*
 * Builds a multipart/form-data request body from optional text parameters and one JPEG stream sent
 * as the "image" part. The constructor adds up the byte length of each piece (stream size, text
 * parts, file part header, closing marker), so getContentLength is known before anything is
 * written. writeTo then emits the pieces in that same order.
 */
package com.jalvotra.caimibbssdk.network;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

import org.apache.http.Header;
import org.apache.http.entity.AbstractHttpEntity;
import org.apache.http.message.BasicHeader;

public class MultipartEntity extends AbstractHttpEntity {
	private InputStream stream;
	private long contentLength;
	private String textParams;

	private String fileHeader;
	private static final byte[] closingBoundary = "\r\n-------------BOUNDARY-------------\r\n".getBytes();

	public MultipartEntity(InputStream stream, PostParameter[] params, String filename) {
		if (stream == null) {
			throw new IllegalArgumentException("stream cannot be null");
		}
		this.stream = stream;

		// available() stands in for the image size, and if it throws, the image counts as zero
		// bytes.
		int len = 0;
		try {
			len = stream.available();
		}
		catch (IOException e) {
		}
		// contentLength starts at its default of 0, so each += adds one piece.
		contentLength += len;

		if (params != null) {
			StringBuilder temp = new StringBuilder();
			for (PostParameter param : params) {
				// Each parameter becomes its own part. For example, name "tid" with value "5"
				// gives "--" + BOUNDARY + CRLF, then Content-Disposition: form-data; name="tid",
				// then a blank line, then "5" and CRLF.
				temp.append("--").append(BOUNDARY).append("\r\n");
				temp.append("Content-Disposition: form-data; name=\"").append(param.name).append("\"\r\n\r\n");
				temp.append(param.value);
				temp.append("\r\n");
			}
			textParams = temp.toString();
			int lenText = 0;
			try {
				// The UTF-8 byte count is used, not the character count, because non-ASCII values
				// take more bytes than characters.
				lenText = textParams.getBytes("UTF-8").length;
			}
			catch (UnsupportedEncodingException e) {
			}
			contentLength += lenText;
		}

		StringBuilder sb = new StringBuilder();
		sb.append("--").append(BOUNDARY).append("\r\n");
		sb.append("Content-Disposition: form-data;");
		sb.append("name=\"image\";");
		sb.append("filename=\"").append(filename).append("\"\r\n");
		sb.append("Content-Type: image/jpeg\r\n\r\n");
		this.fileHeader = sb.toString();
		try {
			contentLength += fileHeader.getBytes("UTF-8").length;
		}
		catch (UnsupportedEncodingException e) {
		}

		contentLength += closingBoundary.length;
	}

	/**
	 * As a compile-time constant, BOUNDARY can be used in the constructor above its declaration.
	 */
	private static final String BOUNDARY = "-----------BOUNDARY-----------";

	public Header getContentType() {
		return new BasicHeader("Content-Type", "multipart/form-data; boundary=" + BOUNDARY);
	}

	public boolean isRepeatable() {
		return false;
	}

	public InputStream getContent() throws IOException, IllegalStateException {
		return null;
	}

	public void writeTo(OutputStream outstream) throws IOException {
		if (outstream == null) {
			throw new IllegalArgumentException("Output stream may not be null");
		}
		if (textParams != null) {
			outstream.write(textParams.getBytes());
		}

		outstream.write(fileHeader.getBytes("UTF-8"));

		byte[] tmp = new byte[2048];
		int len = 0;
		// reset rewinds the stream to its mark, so the stream must support reset, or an
		// IOException is thrown.
		stream.reset();
		// The image is copied in chunks of up to 2048 bytes until read returns -1, and zero-length
		// reads write nothing.
		while (len != -1) {
			len = stream.read(tmp, 0, 2048);
			if (len > 0) {
				outstream.write(tmp, 0, len);
			}
		}

		outstream.write(closingBoundary);
		outstream.flush();
	}

	public boolean isStreaming() {
		return false;
	}

	public long getContentLength() {
		return contentLength;
	}
}
