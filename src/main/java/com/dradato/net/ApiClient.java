package com.dradato.net;

import android.content.Context;

import com.dradato.model.AccountInfo;
import com.dradato.model.Article;
import com.dradato.model.ChatModel;
import com.dradato.model.ContactDetails;
import com.dradato.model.KeyValuePair;
import com.dradato.model.LoginInfo;
import com.dradato.model.Option;
import com.dradato.model.PersonName;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Api client for handling remote API communication.
 */

public class ApiClient {

  private Context context;

  private String defaultText = "";

  public ApiClient() {
  }

  public ApiClient(Context context) {
    this.context = context;
  }

  /**
   * The parsers pack a response envelope into ContactDetails: "status" goes in status, "msg" in
   * message, and "data" in data only when status is "1". A missing "status" or text that isn't JSON
   * sets status to "02" with a fixed message, so status is always set on return.
   */
  private ContactDetails parseObjectResponse(String response) {
    ContactDetails details = new ContactDetails();
    String result = "1";
    String data = "";
    try {
      String resultvalue = response.toString();
      JSONObject obj = new JSONObject(resultvalue);
      details.setStatus(obj.getString("status"));
      result = details.getStatus();
      details.setMessage(obj.optString("msg"));

      // Only an object "data" is kept. An array, a plain value or a missing key leaves data as
      // "".
      if (result.equals("1")) {
        try {
          data = obj.getJSONObject("data").toString();
        } catch (Exception e) {
          data = "";
        }
        details.setData(data);
      }
    } catch (Exception ex) {
      details.setStatus("02");
      details.setMessage("数据异常!");
    }

    return details;
  }

  /**
   * Unlike parseObjectResponse, any "data" is kept as text: arrays and objects as their JSON, and
   * a missing key as "".
   */
  private ContactDetails parseStringResponse(String response) {
    ContactDetails details = new ContactDetails();
    String result = "1";
    String data = "";
    try {
      String resultvalue = response.toString();
      JSONObject obj = new JSONObject(resultvalue);
      details.setStatus(obj.getString("status"));
      result = details.getStatus();
      details.setMessage(obj.optString("msg"));

      if (result.equals("1")) {
        data = obj.optString("data");
        details.setData(data);
      }
    } catch (Exception ex) {
      details.setStatus("02");
      details.setMessage("数据异常!");
    }

    return details;
  }

  /**
   * A missing "data" throws here and gives "02". On success, tag carries idx so the caller can
   * match the answer to its request.
   */
  public static ContactDetails parseTaggedResult(String response, String idx) {
    ContactDetails details = new ContactDetails();
    String result = "1";
    String data = "";
    try {
      String resultvalue = response.toString();
      JSONObject obj = new JSONObject(resultvalue);
      details.setStatus(obj.getString("status"));
      result = details.getStatus();
      details.setMessage(obj.optString("msg"));

      if (result.equals("1")) {
        data = obj.getString("data");
        details.setData(data);
        details.setTag(idx);
      }
    } catch (Exception ex) {
      details.setStatus("02");
      details.setMessage("数据异常!");
    }

    return details;
  }

  /**
   * Status is "-1" with the exception text when the call fails, or when status is "1" but data is
   * not an object. For example, data [1] gives data "" from parseObjectResponse, and new
   * JSONObject("") throws.
   */
  public ContactDetails fetchStatus(String s1, String s2) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = KjApi.login(s1, s2);
      details = parseObjectResponse(xml);
      if (details.getStatus().equals("1")) {
        // throws if the returned data is not a JSON object
        new JSONObject(details.getData());
      }
    } catch (Exception e) {
      details.setStatus("-1");
      details.setMessage(e.toString());
    }

    return details;
  }

  public ContactDetails fetchStatusWithParams(String s1, String s2, String s3,
      String s4) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = KjApi.updateInfo(s1, s2, s3, s4);
      details = parseObjectResponse(xml);
      if (details.getStatus().equals("1")) {
        // throws if the returned data is not a JSON object
        new JSONObject(details.getData());
      }
    } catch (Exception e) {
      details.setStatus("-1");
      details.setMessage(e.toString());
    }

    return details;
  }

  /**
   * Only s3, s4 and s5 are URL-encoded; the others go through as given. On failure only status is set to
   * "-1", so message stays as a fresh ContactDetails has it.
   */
  public ContactDetails submitForm(String s1, String s2, String s3, String s4,
      String s5) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = KjApi.register(s1, s2, URLEncoder.encode(s3, "UTF-8"), URLEncoder.encode(s4, "UTF-8"),
          URLEncoder.encode(s5, "UTF-8"));
      details = parseStringResponse(xml);
    } catch (Exception e) {
      details.setStatus("-1");
    }
    return details;
  }

  /**
   * Returns null when status is not "1", or when the call or the array parse fails. A missing key
   * in one entry stops the loop, and the entries parsed before it are returned. Details set in the
   * catch never reach the caller.
   */
  public ArrayList fetchRankList(String s1, String s2, String s3) {
    ContactDetails details = new ContactDetails();
    ArrayList<LoginInfo> dlist = null;
    try {
      String xml = "";
      // An empty s3 is passed unencoded; a null s3 throws and the method returns null.
      if (!s3.equals("")) {
        xml = KjApi.rank(s1, "2", s2, URLEncoder.encode(s3, "UTF-8"));
      } else {
        xml = KjApi.rank(s1, "2", s2, s3);
      }
      details = parseStringResponse(xml);
      if (details.getStatus().equals("1")) {
        dlist = new ArrayList<LoginInfo>();
        JSONArray array = new JSONArray(details.getData());
        for (int i = 0; i < array.length(); i++) {
          LoginInfo astp = new LoginInfo();
          JSONObject obj = array.getJSONObject(i);
          astp.setUserId(obj.getString("uid"));
          astp.setAvatarUrl(obj.getString("avatar"));
          astp.setReward(obj.getString("gold"));
          astp.setNickname(obj.getString("name"));
          // With no "paiming", the rank is the 1-based position, so the third entry gets "3".
          if (obj.optString("paiming").equals(""))
            astp.setRank(String.valueOf(i + 1));
          else
            astp.setRank(obj.optString("paiming"));
          dlist.add(astp);
        }
      } else {
        dlist = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-1");
      details.setMessage(e.toString());
    }

    return dlist;
  }

  /**
   * Failures report "404" with a fixed network message rather than the "-1" or "-2" used
   * elsewhere.
   */
  public ContactDetails fetchSimple(String s1, String s2) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = KjApi.sendSms(s1, s2);
      details = parseStringResponse(xml);
    } catch (Exception e) {
      details.setStatus("404");
      details.setMessage("网络异常!");
    }

    return details;
  }

  public ContactDetails fetchDayResult(String s1, String s2, String s3) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = KjApi.getQuestions(s1, "day", s2,
          URLEncoder.encode(s3, "UTF-8"));
      // s1 is carried in tag on success.
      details = parseTaggedResult(xml, s1);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-1");
      details.setMessage(e.toString());
    }
    return details;
  }

  /**
   * Null on a non-"1" status or on a failure before the list exists. A later failure returns the
   * entries read so far.
   */
  public ArrayList fetchThreads(String s1, String s2, String s3, String s4) {
    ContactDetails details = new ContactDetails();
    ArrayList<ChatModel> alist = null;
    try {
      String xml = KjApi.discussList(s1, s2, s3, s4);
      details = parseStringResponse(xml);
      if (details.getStatus().equals("1")) {
        alist = new ArrayList<ChatModel>();
        JSONArray array = new JSONArray(details.getData());
        for (int i = 0; i < array.length(); i++) {
          ChatModel astp = new ChatModel();
          JSONObject obj = array.getJSONObject(i);
          astp.setUid(obj.getString("uid"));
          astp.setTitle(obj.getString("title"));
          astp.setTid(obj.getString("tid"));
          astp.setAvatar(obj.getString("avatar"));
          astp.setName(obj.getString("name"));
          alist.add(astp);
        }
      } else {
        alist = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-1");
      details.setMessage(e.toString());
    }

    return alist;
  }

  /**
   * The data object must hold "replies". The text "null" there means no replies and gives an empty
   * list, while a non-"1" status or an early failure gives null.
   */
  public ArrayList fetchReplies(String s1, String s2, String s3, String s4,
      String s5) {
    ContactDetails details = new ContactDetails();
    ArrayList<AccountInfo> alist = null;
    try {
      String xml = KjApi.discussDetail(s1, s2, URLEncoder.encode(s3, "UTF-8"),
          s4, s5);
      details = parseStringResponse(xml);
      if (details.getStatus().equals("1")) {
        String rep = details.getData();
        JSONObject json = new JSONObject(rep);
        rep = json.getString("replies");
        if (!rep.equals("null")) {
          JSONArray array = new JSONArray(rep);
          alist = new ArrayList<AccountInfo>();
          for (int i = 0; i < array.length(); i++) {
            AccountInfo astp = new AccountInfo();
            JSONObject obj = array.getJSONObject(i);
            astp.setUid(obj.getString("uid"));
            astp.setMessage(obj.getString("message"));
            astp.setAuthor(obj.getString("author"));
            astp.setAvatar(obj.getString("avatar"));
            astp.setDateline(obj.getString("dateline"));
            // Every reply starts sent.
            astp.setSent(true);
            alist.add(astp);
          }
        } else {
          alist = new ArrayList<AccountInfo>();
        }
      } else {
        alist = null;
      }
    } catch (Exception e) {
      details.setStatus("-1");
    }

    return alist;
  }

  public ContactDetails fetchRandomQuestion(String s1, String s2, String s3) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = "";
      if (!s3.equals("")) {
        xml = KjApi.getQuestionsByType(s1, "rand", s2,
            URLEncoder.encode(s3, "UTF-8"));
      } else {
        xml = KjApi.getQuestionsByType(s1, "rand", s2, s3);
      }

      details = parseTaggedResult(xml, s1);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-1");
      details.setMessage(e.toString());
    }
    return details;
  }

  public ContactDetails fetchRaw(String s1, String s2, String s3, String s4,
      String s5) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = KjApi.addDiscuss(s1, s2, s3, s4, s5);
      details = parseObjectResponse(xml);
    } catch (Exception e) {
      details.setStatus("-1");
    }
    return details;
  }

  /**
   * optString turns missing keys into "". Each element must still be an object, or the loop stops
   * with the entries read so far.
   */
  public List fetchMessages(String s1, String s2) {
    ContactDetails details = new ContactDetails();
    List<PersonName> alist = null;
    try {
      String xml = KjApi.notifications(s1, s2);
      details = parseStringResponse(xml);
      if (details.getStatus().equals("1")) {
        alist = new ArrayList<PersonName>();
        JSONArray array = new JSONArray(details.getData());
        for (int i = 0; i < array.length(); i++) {
          PersonName astp = new PersonName();
          JSONObject obj = array.getJSONObject(i);
          astp.setMessage(obj.optString("message"));
          astp.setMessageId(obj.optString("messageid"));
          astp.setSubject(obj.optString("subject"));
          astp.setThumb(obj.optString("thumb"));
          astp.setCreated(obj.optString("created"));
          astp.setDescription(obj.optString("description"));
          alist.add(astp);
        }
      } else {
        alist = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return alist;
  }

  /**
   * Each "detail" is a JSON object held as a string and parsed again, and its "option" is an array
   * string. A missing detail or option makes optString return "", which throws, and the loop stops
   * there.
   */
  public List fetchQuestions(String s1, String s2, String s3, String s4) {
    ContactDetails details = new ContactDetails();
    List<Article> alist = null;
    try {
      String xml = KjApi.wrongQuestions(s1, s2, s3, s4);
      details = parseStringResponse(xml);
      if (details.getStatus().equals("1")) {
        alist = new ArrayList<Article>();
        JSONArray array = new JSONArray(details.getData());
        for (int i = 0; i < array.length(); i++) {
          Article astp = new Article();
          JSONObject obj = array.getJSONObject(i);
          astp.setId(obj.optString("questionid"));
          astp.setKnowledge(obj.optString("knowledge"));
          astp.setType(obj.optString("qtype"));
          astp.setDescription(obj.optString("description"));
          // This list marks entries through wrong, while fetchQuestionList uses nice.
          astp.setWrong("1");
          astp.setCreated(obj.optString("created"));
          String detail = obj.optString("detail");
          JSONObject json = new JSONObject(detail);
          astp.setSubject(json.optString("subject"));
          astp.setAnswer(json.optString("answer"));
          String option = json.optString("option");
          JSONArray oarray = new JSONArray(option);
          for (int j = 0; j < oarray.length(); j++) {
            JSONObject jobj = oarray.getJSONObject(j);
            Option oitem = new Option(jobj.optString("name"),
                jobj.optString("optionid"));
            // Options are added to the list the Article returns from getOptions, in server order.
            astp.getOptions().add(oitem);
          }
          alist.add(astp);
        }
      } else {
        alist = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-2");
      details.setMessage(e.toString());
    }

    return alist;
  }

  public ContactDetails fetchOne(String s1, String s2) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = KjApi.addFavorite(s1, s2);
      details = parseStringResponse(xml);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-2");
      details.setMessage(e.toString());
    }
    return details;
  }

  public ContactDetails fetchEncodedResult(String s1, String s2, String s3) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = KjApi.errorMove(URLEncoder.encode(s1, "UTF-8"), s2,
          URLEncoder.encode(s3, "UTF-8"));
      details = parseObjectResponse(xml);
    } catch (Exception e) {
      details.setStatus("-1");
      details.setMessage(e.toString());
    }
    return details;
  }

  /**
   * Same shape as fetchQuestions, except that entries are marked through nice.
   */
  public List fetchQuestionList(String s1, String s2, String s3, String s4) {
    ContactDetails details = new ContactDetails();
    List<Article> alist = null;
    try {
      String xml = KjApi.favoriteQuestions(s1, s2, s3, s4);
      details = parseStringResponse(xml);
      if (details.getStatus().equals("1")) {
        alist = new ArrayList<Article>();
        JSONArray array = new JSONArray(details.getData());
        for (int i = 0; i < array.length(); i++) {
          Article astp = new Article();
          JSONObject obj = array.getJSONObject(i);
          astp.setId(obj.optString("questionid"));
          astp.setKnowledge(obj.optString("knowledge"));
          astp.setType(obj.optString("qtype"));
          astp.setDescription(obj.optString("description"));
          astp.setNice("1");
          astp.setCreated(obj.optString("created"));
          String detail = obj.optString("detail");
          JSONObject json = new JSONObject(detail);
          astp.setSubject(json.optString("subject"));
          astp.setAnswer(json.optString("answer"));
          String option = json.optString("option");
          JSONArray oarray = new JSONArray(option);
          for (int j = 0; j < oarray.length(); j++) {
            JSONObject jobj = oarray.getJSONObject(j);
            Option oitem = new Option(jobj.optString("name"),
                jobj.optString("optionid"));
            astp.getOptions().add(oitem);
          }
          alist.add(astp);
        }
      } else {
        alist = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-2");
      details.setMessage(e.toString());
    }

    return alist;
  }

  public ContactDetails fetchDetail(String s1, String s2, String s3, String s4,
      String s5) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = KjApi.getExam(s1, s2, s3, s4,
          URLEncoder.encode(s5, "UTF-8"));
      // s3, not s1, is carried in tag here.
      details = parseTaggedResult(xml, s3);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-1");
      details.setMessage(e.toString());
    }

    return details;
  }

  public ContactDetails fetchItem(String s1, String s2) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = KjApi.removeFavorite(s1, s2);
      details = parseStringResponse(xml);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-2");
      details.setMessage(e.toString());
    }
    return details;
  }

  public ContactDetails fetchEncodedItem(String s1, String s2, String s3) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = KjApi.learnTime(s1, URLEncoder.encode(s2, "UTF-8"), s3);
      details = parseStringResponse(xml);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-2");
      details.setMessage(e.toString());
    }
    return details;
  }

  public ContactDetails fetchAnswerItem(String s1, String s2, String s3,
      String s4) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = "";
      // Encoding is applied only to a non-empty s1; a null s1 throws and gives "-2".
      if (!s1.equals("")) {
        xml = KjApi.feedback(URLEncoder.encode(s1, "UTF-8"), s2, s3, s4);
      } else {
        xml = KjApi.feedback(s1, s2, s3, s4);
      }
      details = parseStringResponse(xml);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-2");
      details.setMessage(e.toString());
    }
    return details;
  }

  public ContactDetails fetchCount(String s1, String s2) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = KjApi.studyDays(s1, URLEncoder.encode(s2, "UTF-8"));
      details = parseStringResponse(xml);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-2");
      details.setMessage(e.toString());
    }
    return details;
  }

  public ContactDetails fetchUserInfo(String s1, String s2, String s3) {
    ContactDetails details = new ContactDetails();

    try {
      String xml = KjApi.changePasswordByCode(s1,
          URLEncoder.encode(s2, "UTF-8"), URLEncoder.encode(s3, "UTF-8"));
      details = parseStringResponse(xml);
    } catch (Exception e) {
      details.setStatus("404");
      details.setMessage("网络异常!");
    }
    return details;
  }

  public ContactDetails fetchStats(String s1, String s2, String s3, String s4) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = KjApi.resetPassword(s1, URLEncoder.encode(s2, "UTF-8"), URLEncoder.encode(s3, "UTF-8"),
          URLEncoder.encode(s4, "UTF-8"));
      details = parseStringResponse(xml);
    } catch (Exception e) {
      details.setStatus("404");
      details.setMessage("网络异常!");
    }
    return details;
  }

  public ContactDetails fetchRecord(String s1, String s2) {
    ContactDetails details = new ContactDetails();
    try {
      String xml = KjApi.report(s1, URLEncoder.encode(s2, "UTF-8"));
      details = parseStringResponse(xml);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-2");
      details.setMessage(e.toString());
    }
    return details;
  }

  /**
   * The data object is read without checking status, so a non-"1" response normally makes the
   * parse throw and return null. Any failure returns null, and the codes set in the catch are not
   * returned. The phone is "phone" and the uk is "uk".
   */
  public KeyValuePair fetchUserProfile(String s1, String s2) {
    ContactDetails details = new ContactDetails();
    KeyValuePair entity = null;
    try {
      String xml = KjApi.checkSmsCode(s1, s2);
      details = parseStringResponse(xml);
      JSONObject obj = new JSONObject(details.getData().toString());
      entity = new KeyValuePair();
      entity.setPhone(obj.optString("phone"));
      entity.setUk(obj.optString("uk"));
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("404");
      details.setMessage("数据异常!");
    }
    return entity;
  }

}
