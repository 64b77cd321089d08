/*
 * Broadcasts question events, a new comment or a deleted question, from one singleton to every
 * registered listener. Screens register and unregister themselves, and the fire methods call each
 * listener in the order it was registered.
 */
package com.norvania.shianxia.model.manager;

import java.util.ArrayList;
import java.util.List;

public class QuestionCallBackManager {


    /**
     * A plain ArrayList, so the same listener added twice is called twice. remove takes out only
     * its first occurrence.
     */
    private List<OnQuestionNotifyListener> questionsCallBackList;

    private static volatile QuestionCallBackManager mInstance;

    private QuestionCallBackManager() {
        questionsCallBackList = new ArrayList<>();
    }

    public static QuestionCallBackManager getInstance() {
        if (mInstance == null) {
            synchronized (QuestionCallBackManager.class) {
                if (mInstance == null) {
                    mInstance = new QuestionCallBackManager();
                }
            }
        }
        return mInstance;
    }

    public void addCallBack(OnQuestionNotifyListener onQuestionNotifyListener) {
        questionsCallBackList.add(onQuestionNotifyListener);
    }

    public void removeCallBack(OnQuestionNotifyListener onQuestionNotifyListener) {
        questionsCallBackList.remove(onQuestionNotifyListener);
    }


    /**
     * The loop reads size on each pass, so a listener added during dispatch is also called in the
     * same pass.
     */
    public void fireComment(String id, String answerId) {
        for (int i = 0; i < questionsCallBackList.size(); i++) {
            OnQuestionNotifyListener listener = questionsCallBackList.get(i);
            listener.onQuestionComment(id, answerId);
        }
    }

    /**
     * Sends the deleted question's id to each listener, in the same order as fireComment.
     */
    public void fireDeleteQuestion(String id) {
        for (int i = 0; i < questionsCallBackList.size(); i++) {
            OnQuestionNotifyListener listener = questionsCallBackList.get(i);
            listener.onQuestionDelete(id);
        }
    }


    public interface OnQuestionNotifyListener {
        void onQuestionComment(String id, String answerId);

        void onQuestionDelete(String id);
    }
}
