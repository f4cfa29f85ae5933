/*
 * Posts a list of Parameter name/value pairs as a URL-encoded UTF-8 form and returns the response
 * as text. toPairs turns the parameters into BasicNameValuePair entries. postForm builds a client
 * with 18-second connect and read timeouts, sends the form and then shuts the client down.
 */
package com.dradato.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

import com.dradato.model.Parameter;

public class FormHttpClient {
    private List toPairs(List<Parameter> params){
        List pairs = new ArrayList();
        for (Parameter param : params){
            pairs.add(new BasicNameValuePair(param.getName() ,param.getValue()));
        }
        return pairs;
    }
    /**
     * Returns the body only for status 200; any other code yields a fixed label followed by the
     * numeric code, for example the label and 404. Failures while executing propagate as
     * IOException.
     */
    public String postForm(String url, List<Parameter> postParams) throws IOException {
        BasicHttpParams httpParams = new BasicHttpParams();
        //设置连接超时和请求超时
        HttpConnectionParams.setConnectionTimeout(httpParams, 18000);
        HttpConnectionParams.setSoTimeout(httpParams, 18000);
        HttpClient client = new DefaultHttpClient(httpParams);
        HttpPost post = new HttpPost(url);
        String result = "";

        //添加表单参数项
        if (postParams.size() >= 0) {
            // Runs for every list, including an empty one, which sends an empty form body.
            post.setEntity(new UrlEncodedFormEntity(toPairs(postParams), HTTP.UTF_8));
        }

        HttpResponse response = client.execute(post);

        //检验状态码，如果成功接收数据
        int code = response.getStatusLine().getStatusCode();
        if (code == 200) {
            result = EntityUtils.toString(response.getEntity());
        }else{
            result = "返回码："+code;
        }
        // Shutting down the connection manager releases the connections of this single-use client.
        client.getConnectionManager().shutdown();
        return result;
    }



}
