/*
 * Wraps the remote calls made through KjApi and turns their JSON answers into app models. Each
 * public method passes its arguments to one KjApi call, URL-encoding some of them as UTF-8, then
 * hands the response text to one of three envelope parsers. Methods returning ContactDetails give
 * the parsed envelope or, on an exception, their own status code ("-1", "-2" or "404"). Methods
 * returning lists build model objects from the data array. Exceptions are caught inside each
 * public method, the methods read no shared fields, and they need no call order.
 */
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

  /**
   * Set only by the one-argument constructor; the no-argument constructor leaves it null.
   */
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
      JSONObject obj = new JSONObject(response);
      // getString throws when "status" is absent, which lands in the catch below; a numeric status
      // such as 1 is read as the text "1".
      details.setStatus(obj.getString("status"));
      result = details.getStatus();
      // optString gives "" when "msg" is absent, so message is never null after a successful
      // parse.
      details.setMessage(obj.optString("msg"));

      // Only an object "data" is kept. An array, a plain value or a missing key leaves data as
      // "".
      if (result.equals("1")) {
        try {
          data = obj.getJSONObject("data").toString();
        } catch (Exception e) {
          data = "";
        }
        // When status is not "1", data is not touched and stays as a fresh ContactDetails has it.
        details.setData(data);
      }
    } catch (Exception ex) {
      details.setStatus("02");
      details.setMessage("数据异常!");
    }

    return details;
  }

  /**
   * Unlike parseObjectResponse, data is kept as text whatever its JSON type: optString turns an
   * array such as [1,2] into the text "[1,2]", and a missing "data" into "". The list methods rely
   * on this to rebuild a JSONArray from getData.
   */
  private ContactDetails parseStringResponse(String response) {
    ContactDetails details = new ContactDetails();
    String result = "1";
    String data = "";
    try {
      JSONObject obj = new JSONObject(response);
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
      JSONObject obj = new JSONObject(response);
      details.setStatus(obj.getString("status"));
      result = details.getStatus();
      details.setMessage(obj.optString("msg"));

      if (result.equals("1")) {
        data = obj.getString("data");
        details.setData(data);
        // tag is set only on success, so a non-"1" status leaves tag unset even though idx was
        // given.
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
  public ContactDetails login(String userName, String password) {
    ContactDetails details = new ContactDetails();
    try {
      String response = KjApi.login(userName, password);
      // The parser result replaces the fresh object, so the object from the line above is returned
      // only when KjApi.login throws.
      details = parseObjectResponse(response);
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
   * Like login, success means data held a JSON object; type and value are sent without
   * URL-encoding.
   */
  public ContactDetails updateInfo(String uid, String uk, String type,
      String value) {
    ContactDetails details = new ContactDetails();
    try {
      String response = KjApi.updateInfo(uid, uk, type, value);
      details = parseObjectResponse(response);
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
   * Only nickname, password and city are URL-encoded; the others go through as given. On failure only status is set to
   * "-1", so message stays as a fresh ContactDetails has it.
   */
  public ContactDetails register(String phone, String userCode, String nickname, String password,
      String city) {
    ContactDetails details = new ContactDetails();
    try {
      String response = KjApi.register(phone, userCode, URLEncoder.encode(nickname, "UTF-8"), URLEncoder.encode(password, "UTF-8"),
          URLEncoder.encode(city, "UTF-8"));
      details = parseStringResponse(response);
    } catch (Exception e) {
      details.setStatus("-1");
    }
    return details;
  }

  /**
   * Returns LoginInfo entries, or null when status is not "1" or KjApi.rank throws. Because the
   * list is created before the data is parsed, a data value that is not an array gives an empty
   * list, and an entry missing uid, avatar, gold or name gives only the entries before it. The
   * codes set in the catch stay in details, which is not returned.
   */
  public ArrayList fetchRankList(String subjectId, String uid, String uk) {
    ContactDetails details = new ContactDetails();
    ArrayList<LoginInfo> ranks = null;
    try {
      String response = "";
      // An empty uk is passed unencoded; a null uk throws and the method returns null.
      if (!uk.equals("")) {
        // The second argument is the fixed text "2" in both branches.
        response = KjApi.rank(subjectId, "2", uid, URLEncoder.encode(uk, "UTF-8"));
      } else {
        response = KjApi.rank(subjectId, "2", uid, uk);
      }
      details = parseStringResponse(response);
      if (details.getStatus().equals("1")) {
        ranks = new ArrayList<LoginInfo>();
        JSONArray array = new JSONArray(details.getData());
        for (int i = 0; i < array.length(); i++) {
          LoginInfo rank = new LoginInfo();
          JSONObject obj = array.getJSONObject(i);
          rank.setUserId(obj.getString("uid"));
          rank.setAvatarUrl(obj.getString("avatar"));
          rank.setReward(obj.getString("gold"));
          rank.setNickname(obj.getString("name"));
          // An entry with no or empty "paiming" gets its 1-based position: the third entry, i = 2,
          // gets rank "3".
          if (obj.optString("paiming").equals(""))
            rank.setRank(String.valueOf(i + 1));
          else
            rank.setRank(obj.optString("paiming"));
          ranks.add(rank);
        }
      } else {
        ranks = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-1");
      details.setMessage(e.toString());
    }

    return ranks;
  }

  /**
   * Parse failures already come back as "02" from the parser, so "404" with the network-error text
   * appears only when KjApi.sendSms itself throws.
   */
  public ContactDetails sendSms(String phone, String reset) {
    ContactDetails details = new ContactDetails();
    try {
      String response = KjApi.sendSms(phone, reset);
      details = parseStringResponse(response);
    } catch (Exception e) {
      details.setStatus("404");
      details.setMessage("网络异常!");
    }

    return details;
  }

  /**
   * uk is always encoded, so a null uk makes URLEncoder throw and the result is "-1" with the
   * exception text.
   */
  public ContactDetails fetchDayQuestions(String subjectId, String uid, String uk) {
    ContactDetails details = new ContactDetails();
    try {
      String response = KjApi.getQuestions(subjectId, "day", uid,
          URLEncoder.encode(uk, "UTF-8"));
      // subjectId is carried in tag on success.
      details = parseTaggedResult(response, subjectId);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-1");
      details.setMessage(e.toString());
    }
    return details;
  }

  /**
   * uk is sent as given here, unlike fetchReplies. null comes back only for a non-"1" status or
   * when KjApi.discussList throws; after the list is created, a bad data value or an incomplete
   * entry returns what was built so far.
   */
  public ArrayList fetchThreads(String subjectId, String uid, String uk, String page) {
    ContactDetails details = new ContactDetails();
    ArrayList<ChatModel> threads = null;
    try {
      String response = KjApi.discussList(subjectId, uid, uk, page);
      details = parseStringResponse(response);
      if (details.getStatus().equals("1")) {
        threads = new ArrayList<ChatModel>();
        JSONArray array = new JSONArray(details.getData());
        for (int i = 0; i < array.length(); i++) {
          ChatModel thread = new ChatModel();
          JSONObject obj = array.getJSONObject(i);
          thread.setUid(obj.getString("uid"));
          thread.setTitle(obj.getString("title"));
          thread.setTid(obj.getString("tid"));
          thread.setAvatar(obj.getString("avatar"));
          thread.setName(obj.getString("name"));
          threads.add(thread);
        }
      } else {
        threads = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-1");
      details.setMessage(e.toString());
    }

    return threads;
  }

  /**
   * Data must be an object holding "replies"; a missing "replies" key or non-object data throws
   * before any list exists and gives null.
   */
  public ArrayList fetchReplies(String tid, String uid, String uk, String page,
      String pageSize) {
    ContactDetails details = new ContactDetails();
    ArrayList<AccountInfo> replies = null;
    try {
      String response = KjApi.discussDetail(tid, uid, URLEncoder.encode(uk, "UTF-8"),
          page, pageSize);
      details = parseStringResponse(response);
      if (details.getStatus().equals("1")) {
        String rep = details.getData();
        JSONObject json = new JSONObject(rep);
        rep = json.getString("replies");
        // A JSON null "replies" is read by getString as the text "null", which yields an empty
        // list rather than null; e.g. {"replies":null} gives [].
        if (!rep.equals("null")) {
          JSONArray array = new JSONArray(rep);
          // The list is created only after the array parses, so a later entry missing uid,
          // message, author, avatar or dateline returns the replies added before it.
          replies = new ArrayList<AccountInfo>();
          for (int i = 0; i < array.length(); i++) {
            AccountInfo reply = new AccountInfo();
            JSONObject obj = array.getJSONObject(i);
            reply.setUid(obj.getString("uid"));
            reply.setMessage(obj.getString("message"));
            reply.setAuthor(obj.getString("author"));
            reply.setAvatar(obj.getString("avatar"));
            reply.setDateline(obj.getString("dateline"));
            // Every reply starts sent.
            reply.setSent(true);
            replies.add(reply);
          }
        } else {
          replies = new ArrayList<AccountInfo>();
        }
      } else {
        replies = null;
      }
    } catch (Exception e) {
      details.setStatus("-1");
    }

    return replies;
  }

  /**
   * Same request as fetchDayQuestions but in "rand" mode, and an empty uk is sent unencoded; a
   * null uk throws and gives "-1".
   */
  public ContactDetails fetchRandomQuestion(String subjectId, String uid, String uk) {
    ContactDetails details = new ContactDetails();
    try {
      String response = "";
      if (!uk.equals("")) {
        response = KjApi.getQuestions(subjectId, "rand", uid,
            URLEncoder.encode(uk, "UTF-8"));
      } else {
        response = KjApi.getQuestions(subjectId, "rand", uid, uk);
      }

      details = parseTaggedResult(response, subjectId);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-1");
      details.setMessage(e.toString());
    }
    return details;
  }

  /**
   * uk and message go through unencoded. With parseObjectResponse, data is kept only when it is an
   * object; an exception sets only status to "-1".
   */
  public ContactDetails addDiscuss(String subjectId, String uid, String uk, String tid,
      String message) {
    ContactDetails details = new ContactDetails();
    try {
      String response = KjApi.addDiscuss(subjectId, uid, uk, tid, message);
      details = parseObjectResponse(response);
    } catch (Exception e) {
      details.setStatus("-1");
    }
    return details;
  }

  /**
   * Every field is read with optString, so a missing key gives "" instead of failing the entry.
   * Exceptions are only printed: null comes back when status is not "1" or the call throws, and a
   * data value that is not an array gives an empty list.
   */
  public List fetchMessages(String page, String pageSize) {
    ContactDetails details = new ContactDetails();
    List<PersonName> notices = null;
    try {
      String response = KjApi.notifications(page, pageSize);
      details = parseStringResponse(response);
      if (details.getStatus().equals("1")) {
        notices = new ArrayList<PersonName>();
        JSONArray array = new JSONArray(details.getData());
        for (int i = 0; i < array.length(); i++) {
          PersonName notice = new PersonName();
          JSONObject obj = array.getJSONObject(i);
          notice.setMessage(obj.optString("message"));
          notice.setMessageId(obj.optString("messageid"));
          notice.setSubject(obj.optString("subject"));
          notice.setThumb(obj.optString("thumb"));
          notice.setCreated(obj.optString("created"));
          notice.setDescription(obj.optString("description"));
          notices.add(notice);
        }
      } else {
        notices = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    return notices;
  }

  /**
   * Returns Article entries built from the data array; an entry whose detail or option cannot be
   * parsed ends the loop and returns the questions added before it.
   */
  public List fetchWrongQuestions(String uid, String subject, String page, String size) {
    ContactDetails details = new ContactDetails();
    List<Article> questions = null;
    try {
      String response = KjApi.wrongQuestions(uid, subject, page, size);
      details = parseStringResponse(response);
      if (details.getStatus().equals("1")) {
        questions = new ArrayList<Article>();
        JSONArray array = new JSONArray(details.getData());
        for (int i = 0; i < array.length(); i++) {
          Article question = new Article();
          JSONObject obj = array.getJSONObject(i);
          question.setId(obj.optString("questionid"));
          question.setKnowledge(obj.optString("knowledge"));
          question.setType(obj.optString("qtype"));
          question.setDescription(obj.optString("description"));
          // This list marks entries through wrong, while fetchFavoriteQuestions uses nice.
          question.setWrong("1");
          question.setCreated(obj.optString("created"));
          // detail may come as a nested object or as JSON text: optString gives the JSON text in
          // both cases. When detail is missing, optString gives "" and new JSONObject("") throws.
          String detail = obj.optString("detail");
          JSONObject json = new JSONObject(detail);
          question.setSubject(json.optString("subject"));
          question.setAnswer(json.optString("answer"));
          // option is read the same way as detail and must parse as an array; a missing option
          // gives "" and throws.
          String option = json.optString("option");
          JSONArray oarray = new JSONArray(option);
          for (int j = 0; j < oarray.length(); j++) {
            JSONObject jobj = oarray.getJSONObject(j);
            Option item = new Option(jobj.optString("name"),
                jobj.optString("optionid"));
            // Options are added to the list the Article returns from getOptions, in server order.
            question.getOptions().add(item);
          }
          questions.add(question);
        }
      } else {
        questions = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-2");
      details.setMessage(e.toString());
    }

    return questions;
  }

  /**
   * Any exception, including one from KjApi.addFavorite, gives "-2" with the exception text.
   */
  public ContactDetails addFavorite(String qid, String uid) {
    ContactDetails details = new ContactDetails();
    try {
      String response = KjApi.addFavorite(qid, uid);
      details = parseStringResponse(response);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-2");
      details.setMessage(e.toString());
    }
    return details;
  }

  /**
   * Unlike addFavorite and removeFavorite, the question id is URL-encoded here along with uk, and
   * data is kept only when it is an object.
   */
  public ContactDetails removeWrongQuestion(String questionId, String uid, String uk) {
    ContactDetails details = new ContactDetails();
    try {
      String response = KjApi.errorMove(URLEncoder.encode(questionId, "UTF-8"), uid,
          URLEncoder.encode(uk, "UTF-8"));
      details = parseObjectResponse(response);
    } catch (Exception e) {
      details.setStatus("-1");
      details.setMessage(e.toString());
    }
    return details;
  }

  /**
   * Same shape as fetchWrongQuestions, except that entries are marked through nice.
   */
  public List fetchFavoriteQuestions(String uid, String subject, String page, String size) {
    ContactDetails details = new ContactDetails();
    List<Article> questions = null;
    try {
      String response = KjApi.favoriteQuestions(uid, subject, page, size);
      details = parseStringResponse(response);
      if (details.getStatus().equals("1")) {
        questions = new ArrayList<Article>();
        // A non-array data value throws here and returns the empty list created above, not null.
        JSONArray array = new JSONArray(details.getData());
        for (int i = 0; i < array.length(); i++) {
          Article question = new Article();
          JSONObject obj = array.getJSONObject(i);
          question.setId(obj.optString("questionid"));
          question.setKnowledge(obj.optString("knowledge"));
          question.setType(obj.optString("qtype"));
          question.setDescription(obj.optString("description"));
          question.setNice("1");
          question.setCreated(obj.optString("created"));
          String detail = obj.optString("detail");
          JSONObject json = new JSONObject(detail);
          question.setSubject(json.optString("subject"));
          question.setAnswer(json.optString("answer"));
          String option = json.optString("option");
          JSONArray oarray = new JSONArray(option);
          for (int j = 0; j < oarray.length(); j++) {
            JSONObject jobj = oarray.getJSONObject(j);
            Option item = new Option(jobj.optString("name"),
                jobj.optString("optionid"));
            question.getOptions().add(item);
          }
          questions.add(question);
        }
      } else {
        questions = null;
      }
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-2");
      details.setMessage(e.toString());
    }

    return questions;
  }

  /**
   * maxId and num go through unencoded; only uk is encoded, so a null uk gives "-1".
   */
  public ContactDetails fetchExam(String maxId, String num, String subjectId, String uid,
      String uk) {
    ContactDetails details = new ContactDetails();
    try {
      String response = KjApi.getExam(maxId, num, subjectId, uid,
          URLEncoder.encode(uk, "UTF-8"));
      // subjectId, not maxId, is carried in tag here.
      details = parseTaggedResult(response, subjectId);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-1");
      details.setMessage(e.toString());
    }

    return details;
  }

  /**
   * Mirrors addFavorite: no argument is encoded and failures give "-2".
   */
  public ContactDetails removeFavorite(String qid, String uid) {
    ContactDetails details = new ContactDetails();
    try {
      String response = KjApi.removeFavorite(qid, uid);
      details = parseStringResponse(response);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-2");
      details.setMessage(e.toString());
    }
    return details;
  }

  /**
   * learnTime is sent as given; a null uk makes URLEncoder throw and gives "-2".
   */
  public ContactDetails sendLearnTime(String uid, String uk, String learnTime) {
    ContactDetails details = new ContactDetails();
    try {
      String response = KjApi.learnTime(uid, URLEncoder.encode(uk, "UTF-8"), learnTime);
      details = parseStringResponse(response);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-2");
      details.setMessage(e.toString());
    }
    return details;
  }

  public ContactDetails sendFeedback(String description, String uid, String kffk,
      String qid) {
    ContactDetails details = new ContactDetails();
    try {
      String response = "";
      // Encoding is applied only to a non-empty description; a null description throws and gives "-2".
      if (!description.equals("")) {
        // kffk and qid are sent as given in both branches.
        response = KjApi.feedback(URLEncoder.encode(description, "UTF-8"), uid, kffk, qid);
      } else {
        response = KjApi.feedback(description, uid, kffk, qid);
      }
      details = parseStringResponse(response);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-2");
      details.setMessage(e.toString());
    }
    return details;
  }

  /**
   * Same shape as fetchStudyReport: only uk is encoded, and failures give "-2".
   */
  public ContactDetails fetchStudyDays(String uid, String uk) {
    ContactDetails details = new ContactDetails();
    try {
      String response = KjApi.studyDays(uid, URLEncoder.encode(uk, "UTF-8"));
      details = parseStringResponse(response);
    } catch (Exception e) {
      e.printStackTrace();
      details.setStatus("-2");
      details.setMessage(e.toString());
    }
    return details;
  }

  /**
   * phone is sent as given. A null uk or password throws inside URLEncoder, and that too reports
   * "404" with the network-error text.
   */
  public ContactDetails changePasswordByCode(String phone, String uk, String password) {
    ContactDetails details = new ContactDetails();

    try {
      String response = KjApi.changePasswordByCode(phone,
          URLEncoder.encode(uk, "UTF-8"), URLEncoder.encode(password, "UTF-8"));
      details = parseStringResponse(response);
    } catch (Exception e) {
      details.setStatus("404");
      details.setMessage("网络异常!");
    }
    return details;
  }

  public ContactDetails resetPassword(String uid, String uk, String password, String oldPassword) {
    ContactDetails details = new ContactDetails();
    try {
      // uk, password and oldPassword are all encoded, so a null in any of them gives "404" before
      // any request is made.
      String response = KjApi.resetPassword(uid, URLEncoder.encode(uk, "UTF-8"), URLEncoder.encode(password, "UTF-8"),
          URLEncoder.encode(oldPassword, "UTF-8"));
      details = parseStringResponse(response);
    } catch (Exception e) {
      details.setStatus("404");
      details.setMessage("网络异常!");
    }
    return details;
  }

  /**
   * On success data holds the report as text, whatever its JSON type, since parseStringResponse
   * stores it through optString.
   */
  public ContactDetails fetchStudyReport(String uid, String uk) {
    ContactDetails details = new ContactDetails();
    try {
      String response = KjApi.report(uid, URLEncoder.encode(uk, "UTF-8"));
      details = parseStringResponse(response);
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
  public KeyValuePair checkSmsCode(String phone, String code) {
    ContactDetails details = new ContactDetails();
    KeyValuePair entity = null;
    try {
      String response = KjApi.checkSmsCode(phone, code);
      details = parseStringResponse(response);
      JSONObject obj = new JSONObject(details.getData().toString());
      // entity is created only after the data parses, so no partly filled KeyValuePair is ever
      // returned; the fields use optString, so a missing "phone" or "uk" becomes "".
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
