/*
 * Stand-in for the cloud upload services these machines cannot reach: the STS credential web
 * service and the object store. One HTTP server on 127.0.0.1 answers
 * GET /STSSver.ashx?action=GetSTS with the JSON that MyJsonOBJ<AliyunCredentials> parses (state,
 * temporary credentials, a bucket, a folder and an Endpoint on this machine), and the object-store
 * calls that the served OSS SDK makes for a resumable upload. The Endpoint is the host name
 * cloud.example (the hosts file maps it here), which the SDK addresses as a custom domain of the
 * bucket, so an object's path is its key:
 * initiate (POST ?uploads), upload part (PUT ?partNumber&uploadId), list parts (GET ?uploadId),
 * complete (POST ?uploadId), abort (DELETE ?uploadId) and a plain PUT. It keeps each object's
 * bytes. Signatures are not checked. NanoHTTPD serves it, since the SDK reads its response headers
 * in their exact case. Run alone: java standins.CloudStandIn [port]
 */
package standins;

import com.google.gson.JsonObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;

public class CloudStandIn {
    public static final String BUCKET = "videos";
    public static final String FOLDER = "upload/";
    private final int port;
    private final Map<String, byte[]> objects = new HashMap<String, byte[]>();
    private final Map<String, TreeMap<Integer, byte[]>> uploads = new HashMap<String, TreeMap<Integer, byte[]>>();
    private volatile String stsState = "success";
    private NanoHTTPD server;

    public CloudStandIn(int port) {
        this.port = port;
    }

    /** The STS URL to put in setting.ini. */
    public String stsUrl() {
        return "http://127.0.0.1:" + port + "/STSSver.ashx?action=GetSTS";
    }

    /** The state word the STS service answers with; anything but "success" refuses. */
    public void setStsState(String state) {
        stsState = state;
    }

    public synchronized byte[] object(String key) {
        return objects.get(key);
    }

    public CloudStandIn start() throws IOException {
        server = new NanoHTTPD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession session) {
                try {
                    return handle(session);
                } catch (IOException e) {
                    return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
                }
            }
        };
        server.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return this;
    }

    private static Map<String, String> query(String raw) throws IOException {
        Map<String, String> q = new HashMap<String, String>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int i = pair.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8"), i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
            }
        }
        return q;
    }

    private synchronized Response handle(IHTTPSession session) throws IOException {
        String path = session.getUri();
        Map<String, String> q = query(session.getQueryParameterString());
        String length = session.getHeaders().get("content-length");
        byte[] body = new byte[length == null ? 0 : Integer.parseInt(length)];
        new DataInputStream(session.getInputStream()).readFully(body);
        Method method = session.getMethod();
        if (path.equals("/STSSver.ashx")) {
            JsonObject data = new JsonObject();
            data.addProperty("Endpoint", "http://cloud.example:" + port);
            data.addProperty("BucketName", BUCKET);
            data.addProperty("ObjectKey_Folder", FOLDER);
            data.addProperty("AccessKeyId", "STS.standin");
            data.addProperty("AccessKeySecret", "standin-secret");
            data.addProperty("SecurityToken", UUID.randomUUID().toString());
            data.addProperty("Expiration", "2099-01-01T00:00:00Z");
            JsonObject reply = new JsonObject();
            reply.addProperty("state", stsState);
            reply.add("data", data);
            return xml(Response.Status.OK, reply.toString(), "application/json; charset=utf-8");
        }
        String key = path.substring(1);
        if (method == Method.POST && q.containsKey("uploads")) {
            String id = UUID.randomUUID().toString().replace("-", "");
            uploads.put(id, new TreeMap<Integer, byte[]>());
            return xml(Response.Status.OK, "<InitiateMultipartUploadResult><Bucket>" + BUCKET + "</Bucket><Key>" + key
                    + "</Key><UploadId>" + id + "</UploadId></InitiateMultipartUploadResult>", XML);
        }
        TreeMap<Integer, byte[]> parts = q.containsKey("uploadId") ? uploads.get(q.get("uploadId")) : null;
        if (q.containsKey("uploadId") && parts == null) {
            return xml(Response.Status.NOT_FOUND, "<Error><Code>NoSuchUpload</Code><Message>The specified upload does not exist.</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>", XML);
        }
        if (method == Method.PUT) {
            if (parts != null) {
                // Part bodies are stored as sent; no Content-MD5 header is checked, whereas OSS
                // rejects a body whose digest does not match.
                parts.put(Integer.parseInt(q.get("partNumber")), body);
            } else {
                objects.put(key, body);
            }
            Response r = xml(Response.Status.OK, "", XML);
            r.addHeader("ETag", etag(body));
            return r;
        } else if (method == Method.GET && parts != null) {
            // The listing is never paged: all parts come back with IsTruncated false and a fixed
            // LastModified, whereas OSS returns at most max-parts per page.
            StringBuilder list = new StringBuilder("<ListPartsResult><Bucket>" + BUCKET + "</Bucket><Key>" + key
                    + "</Key><UploadId>" + q.get("uploadId") + "</UploadId><PartNumberMarker>0</PartNumberMarker><NextPartNumberMarker>"
                    + (parts.isEmpty() ? 0 : parts.lastKey()) + "</NextPartNumberMarker><MaxParts>1000</MaxParts><IsTruncated>false</IsTruncated>");
            for (Map.Entry<Integer, byte[]> part : parts.entrySet()) {
                list.append("<Part><PartNumber>").append(part.getKey()).append("</PartNumber><LastModified>2021-01-01T00:00:00.000Z</LastModified><ETag>")
                        .append(etag(part.getValue())).append("</ETag><Size>").append(part.getValue().length).append("</Size></Part>");
            }
            return xml(Response.Status.OK, list.append("</ListPartsResult>").toString(), XML);
        } else if (method == Method.POST && parts != null) {
            // The request body's part list is ignored and every stored part is joined in
            // part-number order, where OSS joins only the parts the completion names and checks
            // their ETags; the ETag here is the whole object's MD5, unlike OSS's multipart ETag.
            ByteArrayOutputStream whole = new ByteArrayOutputStream();
            for (byte[] part : parts.values()) {
                whole.write(part, 0, part.length);
            }
            objects.put(key, whole.toByteArray());
            uploads.remove(q.get("uploadId"));
            return xml(Response.Status.OK, "<CompleteMultipartUploadResult><Location>http://cloud.example:" + port + "/" + key
                    + "</Location><Bucket>" + BUCKET + "</Bucket><Key>" + key + "</Key><ETag>" + etag(whole.toByteArray()) + "</ETag></CompleteMultipartUploadResult>", XML);
        } else if (method == Method.DELETE && parts != null) {
            uploads.remove(q.get("uploadId"));
            return xml(Response.Status.NO_CONTENT, "", XML);
        } else if (method == Method.GET && objects.containsKey(key)) {
            return NanoHTTPD.newFixedLengthResponse(Response.Status.OK, "application/octet-stream", new ByteArrayInputStream(objects.get(key)), objects.get(key).length);
        }
        // Any other request, such as a DELETE or HEAD of an object, gets NoSuchKey here, whereas
        // OSS deletes the object or returns its metadata.
        return xml(Response.Status.NOT_FOUND, "<Error><Code>NoSuchKey</Code><Message>Not found</Message><RequestId>0</RequestId><HostId>127.0.0.1</HostId></Error>", XML);
    }

    private static final String XML = "application/xml";

    private static Response xml(Response.Status status, String text, String type) {
        String body = text.isEmpty() || !type.equals(XML) ? text : "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + text;
        Response r = NanoHTTPD.newFixedLengthResponse(status, type, body);
        r.addHeader("x-oss-request-id", UUID.randomUUID().toString());
        return r;
    }

    private static String etag(byte[] data) {
        try {
            return "\"" + String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data))) + "\"";
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws Exception {
        CloudStandIn cloud = new CloudStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8090).start();
        System.out.println("Cloud stand-in: STS at " + cloud.stsUrl());
        Thread.currentThread().join();
    }
}
