/*
 * Opens the system chooser to send an email, called from native code through a shared instance
 * created on first use. initSendMail must give that instance an activity before the first send.
 */
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

public class SendMail {

    static SendMail instance = null;
    Activity activity;

    private SendMail() {
    }

    public void initSendMail(Activity activity) {
        this.activity = activity;
    }

    public static SendMail getInstance() {
        if (instance == null) {
            instance = new SendMail();
        }
        return instance;
    }

    public void SendMail() {

    }

    public void sendEmail(String email, String content) {
        try {
            System.out.println("c====================");
            // An ACTION_SEND intent of type message/rfc822 makes the chooser offer mail apps. It
            // is filled with a fixed recipient, subject and body.
            final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            emailIntent.setType("message/rfc822");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"recipient@example.com"});
            emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "subject of email");
            emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "body of email");
            // A missing mail app is caught here and only logged. The outer catch silently drops
            // any other failure, including a null activity.
            try {
                System.out.println("a====================");
                activity.startActivity(Intent.createChooser(emailIntent, "Send mail..."));

            } catch (ActivityNotFoundException ex) {
                System.out.println("b====================");
            }
        } catch (Exception e) {

        }
    }


    public static void jniSendMail(String email, String content) {
        getInstance().sendEmail(email, content);
    }


}
