package com.lanrovan.lib.wacvolley.toolbox;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The parts of a multipart/form-data body: text fields and files, sent in the order added.
 */
public class UploadMultipartEntity {
	private final String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
	private final List<Part> parts = new ArrayList<>();

	private static class Part {
		String name;
		String fileName;
		String mimeType;
		String value;
		File file;
		InputStream stream;
	}

	public void addPart(String key, String value) {
		Part part = new Part();
		part.name = key;
		part.value = value;
		parts.add(part);
	}

	public void addPart(String key, File file, String mimeType) {
		addPart(key, file, file.getName(), mimeType);
	}

	public void addPart(String key, File file, String fileName, String mimeType) {
		Part part = new Part();
		part.name = key;
		part.file = file;
		part.fileName = fileName != null ? fileName : file.getName();
		part.mimeType = mimeType;
		parts.add(part);
	}

	public void addPart(String key, String fileName, InputStream stream, String mimeType) {
		Part part = new Part();
		part.name = key;
		part.stream = stream;
		part.fileName = fileName != null ? fileName : key;
		part.mimeType = mimeType;
		parts.add(part);
	}

	public String getContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	public byte[] getBody() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (Part part : parts) {
			StringBuilder head = new StringBuilder("--").append(boundary).append("\r\n")
					.append("Content-Disposition: form-data; name=\"").append(part.name).append('"');
			if (part.value != null || (part.file == null && part.stream == null)) {
				head.append("\r\n\r\n").append(part.value == null ? "" : part.value).append("\r\n");
				out.write(head.toString().getBytes(StandardCharsets.UTF_8));
				continue;
			}
			head.append("; filename=\"").append(part.fileName).append("\"\r\n")
					.append("Content-Type: ").append(part.mimeType != null ? part.mimeType : "application/octet-stream")
					.append("\r\n\r\n");
			out.write(head.toString().getBytes(StandardCharsets.UTF_8));
			InputStream in = part.file != null ? new FileInputStream(part.file) : part.stream;
			try {
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				if (part.file != null) {
					in.close();
				}
			}
			out.write("\r\n".getBytes(StandardCharsets.UTF_8));
		}
		out.write(("--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
		return out.toByteArray();
	}
}
