/*
 * One class with several roles, chosen by the constructor and recorded in kind. The list
 * constructor sorts entries into a map of plain entries and a map of SdkWarning objects, the
 * reason and string constructors back toString, and the three-argument constructor holds a
 * broadcast receiver and a Context for callback onSuccess. The two Object fields change type with
 * the constructor, so every cast below depends on which constructor built the instance.
 */
package com.brirara.android;

import android.content.Context;
import android.content.IntentFilter;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class SmsRetriever implements k9.OnSuccessListener {
    public final int kind;

    public Object contextOrEntries;

    public Object receiverOrWarnings; // field with mixed types

    public SmsRetriever(Context context, List list) {
        this.kind = 0;

        this.contextOrEntries = new HashMap();
        this.receiverOrWarnings = new HashMap();

        Iterator iterator = list.iterator();

        Object warningsIdentifiers = this.receiverOrWarnings;

        while (iterator.hasNext()) {
            MethodBinding entry = (MethodBinding) iterator.next();
            // Entries whose name starts with "SW" become warnings only when their handler value is
            // "1", and all other names go into contextOrEntries keyed by name. Warnings.valueOf
            // throws IllegalArgumentException for a name that is no Warnings constant.
            boolean notWarning = !entry.name.startsWith("SW");
            if (!notWarning) {
                String key = (String) entry.handler.contextOrEntries;
                if (key != null && key.equals("1")) {
                    Map warnings = (Map) warningsIdentifiers;
                    Warnings warningValue = Warnings.valueOf(entry.name);
                    String warningKey = warningValue.getId();
                    int resId = warningValue.getMessageId();
                    model.SdkWarning warningEntry = new model.SdkWarning();
                    warningEntry.id = warningKey;
                    warningEntry.message = context.getString(resId);
                    warningEntry.severity = warningValue.getSeverity();
                    warnings.put(entry.name, warningEntry);
                }
            } else {
                Map warnings = (Map) this.contextOrEntries;
                warnings.put(entry.name, entry);
            }
        }

    }

    public SmsRetriever(NoValueReason reason) {
        this.kind = 1;
        this.receiverOrWarnings = reason;
    }

    public SmsRetriever(Object receiver, Object context, int kind) {
        this.kind = kind;
        this.receiverOrWarnings = receiver;
        this.contextOrEntries = context;
    }

    public SmsRetriever(String value) {
        this.kind = 1;
        this.contextOrEntries = value;
    }

    /**
     * Needs an instance from the three-argument constructor with a receiver and a Context; it
     * registers that receiver for the SMS_RETRIEVED broadcast action.
     */
    @Override
    public final void onSuccess(Object result) {
        if (this.kind == 2) {
            // Both images of a challenge response are loaded: its processing goes on.
            ((ChallengeHandler) this.receiverOrWarnings).processResult((String) this.contextOrEntries);
            return;
        }
        Void resp = (Void) result;
        Log.d("3DSv2SDK", "Successfully started retriever");
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        Context context = (Context) this.contextOrEntries;
        sms.SmsBroadcastReceiver receiver = (sms.SmsBroadcastReceiver) this.receiverOrWarnings;
        context.registerReceiver(receiver, intentFilter);
    }

    @Override
    public final String toString() {
        String description;
        // For kind 1, a non-null reason gives its code and otherwise the stored string; the string
        // constructor leaves the reason null, so its value is returned.
        if (this.kind != 1) {
            description = super.toString();
        } else {
            NoValueReason reason = (NoValueReason) this.receiverOrWarnings;
            if (reason != null) {
                description = reason.getCode();
            } else {
                description = (String) this.contextOrEntries;
            }
        }

        return description;
    }
}
