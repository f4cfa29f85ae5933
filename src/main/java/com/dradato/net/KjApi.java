/*
 * Wraps the exam service's HTTP endpoints as static methods. Each method builds a URL or form map
 * and returns the raw response body as a string. Most endpoints go through get, which logs the
 * path and calls doGet with a fresh DefaultHttpClient; doGet reads the body through readEntity and
 * aborts the request afterwards. Endpoints that send free text (updateInfo, addDiscuss) use
 * postMultipart over HttpURLConnection instead. No state is shared between calls, so they can be
 * made in any order, and failures in doGet reach callers as undeclared checked exceptions.
 */
package com.dradato.net;

import android.util.Log;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;

public class KjApi {

    /**
     * Builds a new DefaultHttpClient for every call, so no connection or cookie state carries
     * between requests, and passes an empty Seeid header value to doGet.
     */
    public static String get(String url) {
        // log without the query, which may carry passwords and user keys
        int queryStart = url.indexOf('?');
    	System.out.println("--------------------------------------"+(queryStart < 0 ? url : url.substring(0, queryStart)));
        return doGet(url, "", new DefaultHttpClient(new BasicHttpParams()));
    }

    /**
     * Only uname is URL-encoded; passwd is placed into the query exactly as given.
     * UnsupportedEncodingException can only arise if the platform lacks UTF-8.
     */
    public static String login(String uname, String passwd) throws UnsupportedEncodingException {
        String encodeUname = URLEncoder.encode(uname, "UTF-8");
        String url = "http://app.exam-service.example/"+String.format("exam/user/login?uname=%s&passwd=%s&pt=android",encodeUname,passwd);
        return get(url);
    }

    /**
     * Like most endpoints here, the values are inserted into the query without encoding, so
     * callers pass identifiers that are already URL-safe.
     */
    public static String errorMove(String questionId, String uid, String uk){
        String url = "http://app.exam-service.example/" + String.format("exam/api/error_move?questionid=%s&uid=%s&uk=%s", questionId, uid, uk);
        return get(url);
    }

    /**
     * Sends the value as a multipart form rather than in the URL. The TreeMap orders the parts by
     * key (type, uid, uk, val). val is URL-encoded before it goes into a text/plain part, so the
     * value "a b" arrives as "a+b".
     */
    public static String updateInfo(String uid, String uk, String type, String value) throws IOException {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("uid", uid);
        params.put("uk", uk);
        params.put("type", type);
        params.put("val",URLEncoder.encode(value, "UTF-8"));

        String url = "http://app.exam-service.example/exam/user/info";
        return postMultipart(url, params, null);
    }

    public static String register(String phone, String userCode, String nickname, String password, String city) {
        String url = "http://app.exam-service.example/"+
                String.format("exam/user/register?phone=%s&user_code=%s&nickname=%s&password=%s&city=%s",
                        phone, userCode, nickname, password, city);
        return get(url);
    }

    /**
     * Sends a GET with a fixed User-Agent and the given Seeid header, logs the status code and
     * returns the body whatever the status is, because readEntity runs for every response. Any
     * failure is logged, wrapped in a new Exception and rethrown through sneakyThrow. content is
     * returned only when execution succeeds.
     */
    protected static String doGet(String url, String seeId, DefaultHttpClient client) {
        String content = null;
        try {
            HttpGet request = new HttpGet(url);
            try {
                request.setHeader("User-Agent", "Mozilla/4.5");
                request.setHeader("Seeid", seeId);
                HttpResponse response = client.execute(request);
                int statusCode = response.getStatusLine().getStatusCode();
                Log.d("API","statuscode = "+statusCode);
                content = readEntity(response.getEntity());
            } catch (Exception exception) {
                Log.e("API", exception.getMessage());
                throw new Exception(exception);
            } finally {
                // Runs after the body has been read and also when execute fails, so the request's
                // connection is released on both paths.
                request.abort();
            }
        } catch (Throwable thrown) {
            // rethrows the wrapped exception without declaring it
            throw sneakyThrow(thrown);
        }
        return content;

    }

    /**
     * Builds a multipart/form-data POST by hand. Each params entry becomes a text part, and each
     * files entry becomes a binary part named "file" whose filename is the map key; the body ends
     * with the closing boundary. files may be null; params may not. Returns the body for status
     * 200 and an empty string for any other code that does not make getInputStream throw, as
     * HttpURLConnection does for error statuses.
     */
    public static String postMultipart(String urlPath, Map<String, String> params,
                                Map<String, File> files) throws IOException {
        String result = "";

        // A random UUID is the boundary, so it is unlikely to occur inside any part's content.
        String BOUNDARY = UUID.randomUUID().toString();

        String PREFIX = "--", LINE_END = "\r\n";
        String MULTIPART_FROM_DATA = "multipart/form-data";
        String CHARSET = "UTF-8";

        URL url = new URL(urlPath);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setReadTimeout(20000);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("connection", "keep-alive");
        conn.setRequestProperty("Charsert", CHARSET);
        conn.setRequestProperty("Content-Type", MULTIPART_FROM_DATA + ";" + "boundary=" + BOUNDARY);

        StringBuilder sb = new StringBuilder();
        // Each part is --BOUNDARY CRLF, its headers, a blank line, the value and a CRLF; the next
        // part's leading boundary line ends it.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(PREFIX);
            sb.append(BOUNDARY);
            sb.append(LINE_END);

            sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + LINE_END);
            sb.append("Content-Type: text/plain; charset=" + CHARSET + LINE_END);
            sb.append("Content-Transfer-Encoding: 8bit" + LINE_END);
            sb.append(LINE_END);
            sb.append(entry.getValue());
            sb.append(LINE_END);
        }

        // Getting the output stream opens the connection, so every request property has to be set
        // before this line.
        DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
        outStream.write(sb.toString().getBytes());
        if (files != null) {
            for (Map.Entry<String, File> file : files.entrySet()) {

                String FILE_TYPE = "application/octet-stream";
                StringBuilder fileSb = new StringBuilder();
                fileSb.append(PREFIX);
                fileSb.append(BOUNDARY);
                fileSb.append(LINE_END);
                fileSb.append("Content-Disposition: form-data; name=\"file\"" + "; filename=\"" + file.getKey() + "\"" + LINE_END);
                fileSb.append("Content-Type: " + FILE_TYPE + "; charset=" + CHARSET + LINE_END);
                fileSb.append(LINE_END);
                outStream.write(fileSb.toString().getBytes());


                // Each file is copied in 1 KB chunks, so it is streamed rather than loaded whole;
                // the CRLF written after the data separates it from the next boundary.
                InputStream is = new FileInputStream(file.getValue());
                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = is.read(buffer)) != -1) {
                    outStream.write(buffer, 0, len);
                }

                is.close();
                outStream.write(LINE_END.getBytes());

            }
        }


        // The closing delimiter is the boundary with an extra -- suffix, e.g. --<uuid>--, which
        // marks that no more parts follow.
        byte[] endData = (PREFIX + BOUNDARY + PREFIX + LINE_END).getBytes();
        outStream.write(endData);
        outStream.flush();
        // getResponseCode sends the request and waits for the reply; a 200 body is then read one
        // byte at a time, and each byte becomes one char of the result.
        final int responseCode = conn.getResponseCode();
        InputStream in = conn.getInputStream();
        StringBuilder response = new StringBuilder();
        if (responseCode == 200) {
            //input reader here
            int ch;
            while ((ch = in.read()) != -1) {
                response.append((char) ch);
            }
        }
        outStream.close();
        conn.disconnect();
        result = response.toString();
        return result;
    }

    /**
     * Reads the entity as UTF-8 text. The declared content length sizes both the buffer and each
     * read chunk, and 10000 is used when the length is unknown (-1) or zero. With a length of 250,
     * each read takes up to 250 chars, and the loop keeps reading until the stream ends, so a
     * longer body is still read fully. I/O and state errors are logged, and whatever was read so
     * far is returned, possibly an empty string.
     */
    protected static String readEntity(HttpEntity entity) {
        int contentLength = (int) entity.getContentLength();
        if (contentLength <= 0) contentLength = 10000;
        StringBuffer sb = new StringBuffer(contentLength);
        try {
            InputStreamReader reader = new InputStreamReader(entity.getContent(), "UTF-8");
            char ch[] = new char[contentLength];
            int length = 0;
            while ((length = reader.read(ch, 0, contentLength)) > 0) {
                sb.append(ch, 0, length);
            }
        } catch (UnsupportedEncodingException e) {
            Log.e("API", e.getMessage());
        } catch (IllegalStateException e) {
            Log.e("API", e.getMessage());
        } catch (IOException e) {
            Log.e("API", e.getMessage());
        }
        return sb.toString();
    }

    public static String sendSms(String phone, String reset) {
        String url = "http://app.exam-service.example/"+String.format("exam/user/duanxin?phone=%s&reset=%s",phone,reset);
        return get(url);
    }
    

    /**
     * This and the other "?app=exam&controller=api&action=..." endpoints select the action through
     * query parameters instead of a path; the base URL and the query are joined directly.
     */
    public static String learnTime(String uid, String uk, String ltime) {
        String url = "http://app.exam-service.example/"+String.format("?app=exam&controller=api&action=learntime&uid=%s&uk=%s&ltime=%s",uid,uk, ltime);
        return get(url);
    }

    /**
     * Only uk is URL-encoded here; the other values go into the query unchanged.
     */
    public static String discussList(String subjectId, String uid, String uk, String page) throws UnsupportedEncodingException {
        uk = URLEncoder.encode(uk, "UTF-8");
        String url = "http://app.exam-service.example/"+String.format("exam/api/discuss?subjectid=%s&uid=%s&uk=%s&page=%s",subjectId,uid,uk,page);
        return get(url);
    }

    public static String discussDetail(String tid, String uid, String uk, String page, String pageSize) {
        String url = "http://app.exam-service.example/"+String.format("exam/api/discuss_detail?tid=%s&uid=%s&uk=%s&page=%s&pagesize=%s",tid,uid,uk,page,pageSize);
        return get(url);
    }

    public static String notifications(String page, String pageSize) {
        String url = "http://app.exam-service.example/"+String.format("?app=exam&controller=api&action=tongzhi&page=%s&pagesize=%s",page, pageSize);
        return get(url);
    }

    public static String changePasswordByCode(String phone, String uk, String password) {
        String url = "http://app.exam-service.example/"+String.format("exam/user/codePassword?phone=%s&uk=%s&password=%s",phone,uk,password);
        return get(url);

    }

    public static String rank(String subjectId, String platformId, String uid, String uk) {
        String url = "http://app.exam-service.example/"+String.format("exam/api/rank?subjectid=%s&plantform_id=%s&uid=%s&uk=%s",subjectId,platformId,uid,uk);
        return get(url);
    }

    /**
     * Like updateInfo, this posts as multipart with the message URL-encoded inside a text part.
     * TreeMap order sends message first, then subjectid, tid, uid and uk.
     */
    public static String addDiscuss(String subjectId, String uid, String uk, String tid, String message) throws IOException {
        Map<String, String> params = new TreeMap<String, String>();
        params.put("subjectid", subjectId);
        params.put("uid", uid);
        params.put("uk", uk);
        params.put("tid", tid);
        params.put("message", URLEncoder.encode(message,"UTF-8"));
        String url = "http://app.exam-service.example/exam/api/discuss_add";
        return postMultipart(url, params, null);

    }

    public static String addFavorite(String qid, String uid) {
        String url = "http://app.exam-service.example/"+String.format("?app=exam&controller=api&action=go_favorite&qid=%s&uid=%s",qid,uid);
        return get(url);
    }

    public static String getQuestions(String subjectId, String type, String uid, String uk) {
        String url = "http://app.exam-service.example/" + String.format("exam/api/question?subjectid=%s&type=%s&uid=%s&uk=%s", subjectId, type, uid, uk);
        return get(url);
    }

    public static String getExam(String maxId, String num, String subjectId, String uid, String uk) {
        String url = "http://app.exam-service.example/"+String.format("?app=exam&controller=api&action=getexam&maxid=%s&num=%s&subjectid=%s&uid=%s&uk=%s",maxId,num,subjectId,uid,uk);
        return get(url);
    }

    public static String removeFavorite(String qid, String uid) {
        String url = "http://app.exam-service.example/"+String.format("?app=exam&controller=api&action=remove_favorite&qid=%s&uid=%s",qid,uid);
        return get(url);
    }

    public static String studyDays(String uid, String uk) {
        String url = "http://app.exam-service.example/"+String.format("?app=exam&controller=api&action=days&uid=%s&uk=%s",uid,uk);
        return get(url);
    }

    public static String favoriteQuestions(String uid, String subject, String page, String size) {
        String url = "http://app.exam-service.example/"+String.format("?app=exam&controller=api&action=get_favorite_question&uid=%s&subject=%s&page=%s&size=%s",uid, subject,page,size);
        return get(url);
    }

    public static String report(String uid, String uk) {
        String url = "http://app.exam-service.example/"+String.format("?app=exam&controller=api&action=report&uid=%s&uk=%s",uid,uk);
        return get(url);
    }

    public static String wrongQuestions(String uid, String subject, String page, String size) {
        String url = "http://app.exam-service.example/"+String.format("?app=exam&controller=api&action=get_cuoti_question&uid=%s&subject=%s&page=%s&size=%s",uid, subject,page,size);
        return get(url);
    }

    public static String checkSmsCode(String phone, String code) {
        String url = "http://app.exam-service.example/"+String.format("exam/user/code?phone=%s&code=%s",phone, code);
        return get(url);
    }

    /**
     * description goes into the query unencoded, so free text has to be URL-safe before it is
     * passed in.
     */
    public static String feedback(String description, String uid, String kffk, String qid) {
        String url = "http://app.exam-service.example/"+String.format("?app=exam&controller=api&action=fankui&description=%s&uid=%s&kffk=%s&qid=%s",description, uid, kffk, qid);
        return get(url);
    }

    public static String resetPassword(String uid, String uk, String password, String oldPassword) {
        String url = "http://app.exam-service.example/"+String.format("exam/user/resetpassword?uid=%s&uk=%s&password=%s&oldPassword=%s",uid, uk, password, oldPassword);
        return get(url);
    }

    /**
     * Lets doGet rethrow any Throwable without a throws clause. The cast to T is unchecked and
     * erased, so the original object is thrown unchanged, while the compiler infers T as
     * RuntimeException at the call site. It never returns; the RuntimeException return type only
     * allows callers to write throw sneakyThrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
