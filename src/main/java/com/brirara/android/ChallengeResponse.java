/*
 * Holds a decrypted challenge response and checks it before the challenge screen is updated. Each
 * protocol field keeps its raw string under FieldValidation limits, while sibling fields hold its
 * parsed form. launch treats a raw value that is present with a null parsed form as an invalid
 * format. It runs in stages (header and duplicate checks, required fields chosen by completion
 * indicator and UI type, format checks, then transaction id and extension checks), and each stage
 * returns its first failure. notifyResult then loads the two images through the static handlers.
 */
package com.brirara.android;

import com.google.gson.annotations.SerializedName;

import android.app.Activity;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.solvafen.SUPREME.R;

import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;

public final class ChallengeResponse extends AcsResponse {
	
    @FieldValidation(maxLength = 36, minLength = 36, type = ResponseFieldType.UUID, inclusion = InclusionType.REQUIRED)
	@SerializedName("threeDSServerTransID")
    String threeDsServerTransId;
	
    @FieldValidation(maxLength = 36, minLength = 36, type = ResponseFieldType.UUID, inclusion = InclusionType.REQUIRED)
	@SerializedName("sdkTransID")
    String sdkTransId;
	
    @FieldValidation(maxLength = 36, minLength = 36, type = ResponseFieldType.UUID, inclusion = InclusionType.REQUIRED)
	@SerializedName("acsTransID")
    String acsTransId;
	
    @FieldValidation(maxLength = 1, minLength = 1, inclusion = InclusionType.REQUIRED)
	@SerializedName("challengeCompletionInd")
    String challengeCompletionInd;
	
    @FieldValidation(maxLength = 1, minLength = 1, inclusion = InclusionType.CONDITIONAL)
	@SerializedName("transStatus")
    String transStatus;
	
    /**
     * Exactly three characters. launch also needs acsCounterAtoSNumber, and it reports an empty
     * value as DATA_DECRYPTION_FAILURE rather than as a missing element.
     */
    @FieldValidation(maxLength = 3, minLength = 3, inclusion = InclusionType.REQUIRED)
	@SerializedName("acsCounterAtoS")
    String acsCounterAtoS;
	
    @FieldValidation(maxLength = 2, minLength = 2, inclusion = InclusionType.REQUIRED)
	@SerializedName("acsUiType")
    String acsUiType;
	
    @FieldValidation(maxLength = 1, minLength = 1)
	@SerializedName("challengeInfoTextIndicator")
    String challengeInfoTextIndicator;
	
    @FieldValidation(maxLength = 45, minLength = 1)
	@SerializedName("challengeInfoHeader")
    String challengeInfoHeader;
	
    @FieldValidation(maxLength = 45, minLength = 1)
	@SerializedName("challengeInfoLabel")
    String challengeInfoLabel;
	
    @FieldValidation(maxLength = 350, minLength = 1)
	@SerializedName("challengeInfoText")
    String challengeInfoText;
	
    @FieldValidation(maxLength = 45, minLength = 1, inclusion = InclusionType.CONDITIONAL)
	@SerializedName("oobContinueLabel")
    String oobContinueLabel;
	
    @FieldValidation(maxLength = 45, minLength = 1, inclusion = InclusionType.CONDITIONAL)
	@SerializedName("submitAuthenticationLabel")
    String submitAuthenticationLabel;
	
    @FieldValidation(maxLength = 45, minLength = 1, inclusion = InclusionType.CONDITIONAL)
	@SerializedName("resendInformationLabel")
    String resendInformationLabel;
	
    @FieldValidation(maxLength = 256, minLength = 1)
	@SerializedName("challengeAddInfo")
    String challengeAddInfo;
	
    /**
     * Raw JSON array text; its options are expected in challengeSelectOptions, and each key plus
     * value together must be 1 to 45 characters.
     */
    @FieldValidation(type = ResponseFieldType.ARRAY)
	@SerializedName("challengeSelectInfo")
    String challengeSelectInfo;
    @FieldValidation(maxLength = 45, minLength = 1)
	@SerializedName("expandInfoLabel")
    String expandInfoLabel;
	
    @FieldValidation(maxLength = 256, minLength = 1)
	@SerializedName("expandInfoText")
    String expandInfoText;
	
    @FieldValidation(maxLength = 45, minLength = 1)
	@SerializedName("whyInfoLabel")
    String whyInfoLabel;
	
    @FieldValidation(maxLength = 256, minLength = 1)
	@SerializedName("whyInfoText")
    String whyInfoText;
	
    @FieldValidation(maxLength = 64, minLength = 1)
	@SerializedName("whitelistingInfoText")
    String whitelistingInfoText;
	
    /**
     * Limited to 102400 bytes, not characters; launch requires the companion acsHtmlData to be
     * non-null whenever acsHtml is set.
     */
    @FieldValidation(maxLength = 102400, minLength = 1, units = Units.bytes, inclusion = InclusionType.CONDITIONAL)
	@SerializedName("acsHTML")
    String acsHtml;
    public String acsHtmlData;

    @FieldValidation(maxLength = 102400, minLength = 1, units = Units.bytes)
	@SerializedName("acsHTMLRefresh")
    String acsHtmlRefresh;
    public String acsHtmlRefreshData;

    @FieldValidation(maxLength = 2048, minLength = 1, type = ResponseFieldType.COMPLEX, inclusion = InclusionType.CONDITIONAL)
	@SerializedName("issuerImage")
    String issuerImage;
    /**
     * Static, so one handler is shared by every ChallengeResponse: launch and notifyResult read
     * whichever was last assigned, and an issuerImage set without a handler is invalid.
     */
    public transient static ChallengeImageSet issuerImageHandler;

    @FieldValidation(maxLength = 2048, minLength = 1, type = ResponseFieldType.COMPLEX, inclusion = InclusionType.CONDITIONAL)
	@SerializedName("psImage")
    String psImage;
    public transient static ChallengeImageSet psImageHandler;

    /**
     * Raw array text up to 81920 long; messageExtensions is raw-typed, and launch iterates it as
     * MessageExtension entries.
     */
    @FieldValidation(maxLength = 81920, minLength = 1, type = ResponseFieldType.ARRAY, inclusion = InclusionType.CONDITIONAL)
	@SerializedName("messageExtension")
    String messageExtensionJson;
    public transient List messageExtensions;

    public ChallengeCompletionIndicator challengeCompletionIndicator;

    public transient UIType uiType;

    public transient TransactionStatus transactionStatus;

    /**
     * When this is null while acsCounterAtoS is set, launch reports acsCounterAtoS as invalid.
     */
    public Integer acsCounterAtoSNumber;
    public transient LinkedHashMap challengeSelectOptions;
    public ChallengeInfoTextIndicator challengeInfoTextIndicatorType;

    /**
     * Validates the challenge response against the protocol rules and the running transaction.
     *
     * @param activity        used to resolve the error messages
     * @param transactionData state of the running transaction
     * @return the validation result
     */
    @Override
    public final ValidationResult launch(Activity activity, TransactionContext transactionData) {
        ValidationResult validationResult;
        // The wrapper's target set collects missing field names during the required-field stage
        // and is read back as a Set<String>.
        ValidatorAdapter wrapper = this.errorInfo;

        // Header checks run in a fixed order and the first failure wins. An empty messageVersion
        // is reported missing before its format or support is checked, so each error code stays
        // specific.
        if (TextUtils.isEmpty(messageType)) {
            validationResult = buildError(Error.MESSAGE_NOT_RECOGNISED, activity.getString(R.string.msg_invalid_formatted));
        } else if (TextUtils.isEmpty(messageVersion)) {
            validationResult = buildError(Error.REQUIRED_ELEMENT_MISSING, "messageVersion");
        } else if (!ValidatorAdapter.isValid(ChallengeResponse.class, "messageVersion", gson)) {
            validationResult = buildError(Error.INVALID_FORMAT_OF_ELEMENTS, "messageVersion");
        } else if (!MessageVersion.isSupported(messageVersion)) {
            validationResult = buildError(Error.MESSAGE_VERSION_NOT_SUPPORTED, MessageVersion.getSupportedVersionsString());
        } else if (!ValidatorAdapter.isValid(ChallengeResponse.class, "messageType", gson)) {
            validationResult = buildError(Error.INVALID_FORMAT_OF_ELEMENTS, "messageType");
        } else if (!TextUtils.isEmpty(messageType) && type == null) {
            validationResult = buildError(Error.MESSAGE_RECEIVED_INVALID, activity.getString(R.string.msg_invalid_message_type));
        } else if (!EnumLookup.errorMessageTypes.contains(type)) {
            validationResult = buildError(Error.VALID_MESSAGE_SENT_FROM_INAPPROPRIATE_COMPONENT, activity.getString(R.string.msg_invalid_message_for_receiving_component));
        } else if ("json".equals(contentType.subtype()) && type == MessageType.C_RES) {
            validationResult = buildError(Error.DATA_DECRYPTION_FAILURE, activity.getString(R.string.msg_can_not_decrypt_cres));
        } else {
            // parse the raw response again to collect data elements that occur more than once
            Type responseType = new MapTypeToken().getType();
            JsonDuplicateKeyAdapter duplicateCollector = new JsonDuplicateKeyAdapter();
            HashSet duplicates = new HashSet();
            duplicateCollector.duplicateKeys = duplicates;
            com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
            gsonBuilder.registerTypeAdapter(responseType, duplicateCollector);
            gsonBuilder.create().fromJson(rawBody, responseType);
            // Any name gathered in duplicates fails the whole response with DUPLICATE_DATA_ELEMENT
            // and the set of names.
            if (duplicates.isEmpty()) {
                validationResult = new ValidationResult();
            } else {
                validationResult = new ValidationResult(Error.DUPLICATE_DATA_ELEMENT, duplicates);
            }
        }
        // When A is false on the first-stage result it is returned at once, so no required-field
        // or format check runs on a response with a bad header or duplicate keys.
        if (!validationResult.valid) {
            return validationResult;
        }

        // An empty counter is checked before any required field, so it reports
        // DATA_DECRYPTION_FAILURE rather than REQUIRED_ELEMENT_MISSING.
        if (TextUtils.isEmpty(acsCounterAtoS)) {
            validationResult = buildError(Error.DATA_DECRYPTION_FAILURE, "acsCounterAtoS");
        } else {
            wrapper.recordMissingField("sdkTransID", sdkTransId);
            wrapper.recordMissingField("threeDSServerTransID", threeDsServerTransId);
            wrapper.recordMissingField("acsTransID", acsTransId);
            wrapper.recordMissingField("challengeCompletionInd", challengeCompletionInd);

            // transStatus is required only for a completed challenge, and the UI fields below only
            // for a challenge not yet completed.
            if (challengeCompletionIndicator == ChallengeCompletionIndicator.COMPLETED) {
                wrapper.recordMissingField("transStatus", transStatus);
            }

            if (challengeCompletionIndicator == ChallengeCompletionIndicator.NOT_COMPLETED) {
                wrapper.recordMissingField("acsUiType", acsUiType);

                // Required fields grow with the UI type. SINGLE_SELECT asks for acsUiType,
                // challengeInfoHeader, challengeInfoText, submitAuthenticationLabel,
                // challengeInfoLabel and challengeSelectInfo, while HTML asks only for acsUiType
                // and acsHTML.
                if (uiType == UIType.TEXT || uiType == UIType.SINGLE_SELECT || uiType == UIType.MULTI_SELECT || uiType == UIType.OOB) {
                    wrapper.recordMissingField("challengeInfoHeader", challengeInfoHeader);
                    wrapper.recordMissingField("challengeInfoText", challengeInfoText);
                }
                if (uiType == UIType.TEXT || uiType == UIType.SINGLE_SELECT || uiType == UIType.MULTI_SELECT) {
                    wrapper.recordMissingField("submitAuthenticationLabel", submitAuthenticationLabel);
                    wrapper.recordMissingField("challengeInfoLabel", challengeInfoLabel);
                }

                if (uiType == UIType.SINGLE_SELECT || uiType == UIType.MULTI_SELECT) {
                    wrapper.recordMissingField("challengeSelectInfo", challengeSelectInfo);
                    try {
                        // An array that parses but holds no options, such as [], counts as
                        // missing. Text that does not parse is left to the format stage, where an
                        // empty or null challengeSelectOptions marks it invalid.
                        JSONArray challengeOptionsJson = new JSONArray(challengeSelectInfo);
                        if (challengeOptionsJson.length() == 0) {
                            ((Set) wrapper.target).add("challengeSelectInfo");
                        }
                    } catch (Exception e) {
                        //ignore
                    }
                }

                if (uiType == UIType.OOB) {
                    wrapper.recordMissingField("oobContinueLabel", oobContinueLabel);
                }

                if (uiType == UIType.HTML) {
                    wrapper.recordMissingField("acsHTML", acsHtml);
                }
            }

            // Any missing name ends validation here with REQUIRED_ELEMENT_MISSING and the whole
            // set, before any format check runs.
            Set<String> result = (Set<String>) wrapper.target;
            if (!result.isEmpty()) {
                validationResult = new ValidationResult(Error.REQUIRED_ELEMENT_MISSING, result);
            } else {
                // The annotation checks are joined by cross checks. A raw value that is present
                // while its parsed form is null is invalid, and so is a transStatus whose parsed
                // status lies outside EnumLookup.finalTransactionStatuses.
                Set<String> invalidFields = new HashSet<>(ValidatorAdapter.findInvalidFields(ChallengeResponse.class, gson));
                if (acsCounterAtoS != null && acsCounterAtoSNumber == null) {
                    invalidFields.add("acsCounterAtoS");
                }
                if (transStatus != null && (transactionStatus == null || !EnumLookup.finalTransactionStatuses.contains(transactionStatus))) {
                    invalidFields.add("transStatus");
                }
                if (acsUiType != null && uiType == null) {
                    invalidFields.add("acsUiType");
                }
                if (challengeSelectInfo != null && (challengeSelectOptions == null || challengeSelectOptions.isEmpty())) {
                    invalidFields.add("challengeSelectInfo");
                }
                if (challengeCompletionInd != null && challengeCompletionIndicator == null) {
                    invalidFields.add("challengeCompletionInd");
                }
                if (issuerImage != null && (issuerImageHandler == null)) {
                    invalidFields.add("issuerImage");
                }
                if (psImage != null && (psImageHandler == null)) {
                    invalidFields.add("psImage");
                }
                if (challengeInfoTextIndicator != null && challengeInfoTextIndicatorType == null) {
                    invalidFields.add("challengeInfoTextIndicator");
                }
                if (acsHtml != null && acsHtmlData == null) {
                    invalidFields.add("acsHTML");
                }
                if (acsHtmlRefresh != null && acsHtmlRefreshData == null) {
                    invalidFields.add("acsHTMLRefresh");
                }
                if (challengeSelectOptions != null) {
                    Iterator itr = challengeSelectOptions.entrySet().iterator();
                    while (itr.hasNext()) {
                        Map.Entry pairs = (Map.Entry) itr.next();
                        // Key and value are joined, and the result must be 1 to 45 characters. Key
                        // "1" with a 44-character value gives 45 and passes; with a 45-character
                        // value it gives 46 and fails. An empty key or value fails on its own.
                        String challengeOptionString = new StringBuilder().append(pairs.getKey()).append(pairs.getValue()).toString();
                        if (TextUtils.isEmpty((CharSequence) pairs.getKey()) || TextUtils.isEmpty((CharSequence) pairs.getValue())
                                || challengeOptionString.length() < 1 || challengeOptionString.length() > 45) {
                            invalidFields.add("challengeSelectInfo");
                        }
                    }
                }
                if (messageExtensions != null) {
                    // Each raw array element is checked against MessageExtension's annotations,
                    // and each parsed entry must not be incomplete; one bad entry marks the whole
                    // messageExtension field invalid.
                    Iterator messageExtensionsJsonIterator = gson.get("messageExtension").getAsJsonArray().iterator();

                    while (messageExtensionsJsonIterator.hasNext()) {
                        JsonElement next = (JsonElement) messageExtensionsJsonIterator.next();
                        if (!ValidatorAdapter.findInvalidFields(MessageExtension.class, next.getAsJsonObject()).isEmpty()) {
                            invalidFields.add("messageExtension");
                        }
                    }

                    Iterator<MessageExtension> msgExtensionItr = messageExtensions.iterator();
                    while (msgExtensionItr.hasNext()) {
                        if (msgExtensionItr.next().isIncomplete()) {
                            invalidFields.add("messageExtension");
                        }
                    }
                }

                // More than ten extensions is invalid even when every entry is well formed, so
                // eleven entries fail.
                if (messageExtensions != null && messageExtensions.size() > 10) {
                    invalidFields.add("messageExtension");
                }

                if (invalidFields.isEmpty()) {
                    validationResult = new ValidationResult();
                } else {
                    validationResult = new ValidationResult(Error.INVALID_FORMAT_OF_ELEMENTS, invalidFields);
                }

                if (validationResult.valid) {
                    // Ids are compared with the transaction only when present, which the
                    // required-field stage already ensured; a mismatch in any of the three returns
                    // TRANSACTION_ID_NOT_RECOGNIZED at once.
                    if ((!TextUtils.isEmpty(sdkTransId) && !transactionData.transactionId.equals(sdkTransId))
                            || (!TextUtils.isEmpty(threeDsServerTransId) && !transactionData.sdkConfig.threeDSServerTransactionId.equals(threeDsServerTransId))
                            || (!TextUtils.isEmpty(acsTransId) && !transactionData.sdkConfig.acsTransactionId.equals(acsTransId))) {
                        return buildError(Error.TRANSACTION_ID_NOT_RECOGNIZED, activity.getString(R.string.msg_invalid_transaction_id));
                    }

                    if (messageExtensions != null) {
                        Set<String> criticalMessageExtensionFields = new HashSet<>();
                        Iterator<MessageExtension> itr = messageExtensions.iterator();
                        while (itr.hasNext()) {
                            MessageExtension extension = itr.next();
                            // A null flag cannot reach this unboxing because isIncomplete already
                            // rejected it. Every extension whose flag is true has its id reported,
                            // since no extension id is accepted here.
                            if (extension.getCriticalityIndicator()) {
                                criticalMessageExtensionFields.add(extension.getId());
                            }
                        }
                        if (!criticalMessageExtensionFields.isEmpty()) {
                            return new ValidationResult(Error.CRITICAL_MESSAGE_EXTENSION_NOT_RECOGNISED, criticalMessageExtensionFields);
                        }
                    }

                    validationResult = new ValidationResult();
                }
            }
        }
        return validationResult;
    }

    /**
     * Loads the payment system and issuer images; the update task runs after each load, or at once where there is no image.
     *
     * @param dataStore handed on to the update task
     */
    public final void notifyResult(SmsRetriever dataStore) {
        // psImage is handled before issuerImage. Where a handler is null, task.countDown() is called at
        // once in its place, so each image accounts for one step of the task whether or not it
        // exists.
        ChallengeImagesCountdown updateChallengeModelTask = new ChallengeImagesCountdown();
        updateChallengeModelTask.D = this;
        updateChallengeModelTask.C = dataStore;
        updateChallengeModelTask.A = false;

        if (psImageHandler != null) {
            psImageHandler.loadExtraHighImage(updateChallengeModelTask);
        } else {
            updateChallengeModelTask.countDown();
        }

        if (issuerImageHandler != null) {
            issuerImageHandler.loadExtraHighImage(updateChallengeModelTask);
        } else {
            updateChallengeModelTask.countDown();
        }
    }
}
