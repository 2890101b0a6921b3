package data;

import com.elvavia.truyenhd.ui.user.qa.SelriLiaParam;

import java.util.ArrayList;

/**
 * The FAQ's two lists, filled by SelriLia with the questions and answers that ship with the app.
 */
public class QaData {
    public static ArrayList<SelriLiaParam> generalQa;
    public static ArrayList<SelriLiaParam> earnQa;
}
