/*
 * Connects a Flutter method channel to WhatsApp sticker pack intents. It answers install and
 * whitelist queries directly, and for sendToWhatsApp it validates a pack and launches the add-pack
 * activity. Attaching to the engine supplies the channel and application context; attaching to an
 * activity supplies the activity and registers this object for activity results. sendToWhatsApp
 * stores its Dart reply in pendingResult, and onActivityResult later fetches it, maps the result
 * code and extras to a success or error, and clears it.
 */
package stickers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.Build;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import whatsapp.StickerPackFiles;
import whatsapp.StickerPackLoader;
import whatsapp.WhitelistCheck;

/**
 * <summary>
 * The Sticker Pack Plugin class.
 * </summary>
 */
public final class StickerPackPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware, PluginRegistry.ActivityResultListener {
    /**
     * The plugin method channel.
     */
    public MethodChannel channel;

    /**
     * The activity context.
     */
    public Activity activity;

    /**
     * The plugin context.
     */
    public Context context;

    /**
     * The request code used to add stickers pack to WhatsApp.
     */
    public final int addRequestCode = 200;

    /**
     * The thread local used to store the result sender between Dart and Plugins.
     */
    public final ThreadLocal<MethodChannel.Result> pendingResult = new ThreadLocal<>();

    /**
     * Registers this object as the handler on the whatsapp_stickers_plus channel, a name the Dart
     * side must use too. It also keeps the application context that the query branches and
     * sendToWhatsApp depend on.
     */
    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "whatsapp_stickers_plus");
        channel.setMethodCallHandler(this);

        this.context = flutterPluginBinding.getApplicationContext();
    }

    /**
     * Dispatches on the method name; each matched case returns from the method, while a null or
     * unrecognized name falls through to notImplemented.
     */
    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        if (call.method != null) {
            switch (call.method) {
                case "getPlatformVersion":
                    // Replies with the device's release string after an Android prefix.
                    result.success("Android " + Build.VERSION.RELEASE);
                    return;
                case "isStickerPackInstalled":
                    final String packIdentifier = call.argument("identifier");

                    if (packIdentifier != null && this.context != null) {
                        try {
                            System.out.println("isWhitelisted(" + packIdentifier + ") - packageManager: " + this.context.getPackageManager());
                            System.out.println("isWhitelisted(" + packIdentifier + ") - isWhatsAppConsumerAppInstalled: " + WhitelistCheck.isPackageInstalled(this.context.getPackageManager(), "com.whatsapp"));
                            System.out.println("isWhitelisted(" + packIdentifier + ") - isWhatsAppSmbAppInstalled: " + WhitelistCheck.isPackageInstalled(this.context.getPackageManager(), "com.whatsapp.w4b"));

                            // Whitelist lookups run only when at least one of the two packages is
                            // installed; otherwise the reply is false without any lookup.
                            if (WhitelistCheck.isPackageInstalled(this.context.getPackageManager(), "com.whatsapp") || WhitelistCheck.isPackageInstalled(this.context.getPackageManager(), "com.whatsapp.w4b")) {
                                // Checks if sticker pack is whitelisted in WhatsApp.
                                boolean consumerResult = WhitelistCheck.isWhitelisted(this.context, packIdentifier, "com.whatsapp");
                                System.out.println("isWhitelisted(" + packIdentifier + ") - consumerResult: " + consumerResult);
                                boolean smbResult = WhitelistCheck.isWhitelisted(this.context, packIdentifier, "com.whatsapp.w4b");
                                System.out.println("isWhitelisted(" + packIdentifier + ") - smbResult: " + smbResult);
                                // The reply is true only when both lookups are true, so a false
                                // from either package makes the answer false.
                                result.success(consumerResult && smbResult);
                            } else {
                                result.success(false);
                            }
                        } catch (final Exception e) {
                            // Any exception from the checks is reported as false rather than as a
                            // channel error.
                            result.success(false);
                        }
                    } else {
                        // Without an identifier or a context no pack can be looked up.
                        result.success(false);
                    }
                    return;
                case "isWhatsAppInstalled":
                    if (this.context != null) {
                        try {
                            // Checks if either WhatsApp consumer or SMB app is installed.
                            result.success(WhitelistCheck.isPackageInstalled(this.context.getPackageManager(), "com.whatsapp") || WhitelistCheck.isPackageInstalled(this.context.getPackageManager(), "com.whatsapp.w4b"));
                        } catch (final Exception e) {
                            result.success(false);
                        }
                    } else {
                        // Without a context the reply is null rather than false, which lets the
                        // Dart side tell that no check was made.
                        result.success(null);
                    }
                    return;
                case "isWhatsAppConsumerAppInstalled":
                    // When there is no context, a null package manager is passed on, and its
                    // handling is left to WhitelistCheck.
                    result.success(WhitelistCheck.isPackageInstalled((this.context != null ? this.context.getPackageManager() : null), "com.whatsapp"));
                    return;
                case "isWhatsAppSmbAppInstalled":
                    result.success(WhitelistCheck.isPackageInstalled((this.context != null ? this.context.getPackageManager() : null), "com.whatsapp.w4b"));
                    return;
                case "sendToWhatsApp":
                    // Every StickerPackException raised inside this block skips the launch and is
                    // answered by result.error in the outer catch; the reply stored in
                    // pendingResult is the one onActivityResult answers after a launch.
                    try {
                        // Add the latest result sender to the local thread.
                        this.pendingResult.set(result);

                        // Bundles all the details of a sticker pack.
                        StickerPack stickerPack = StickerPackLoader.readStickerPack(call);

                        StickerPackLoader.verifyStickerPack(context, stickerPack);

                        if (this.context != null) {
                            StickerPackFiles.check(this.context, stickerPack);
                        }

                        // The provider at the authority below serves the verified pack to WhatsApp.
                        StickerContentProvider.add(stickerPack);

                        // Checks if WhatsApp consumer app is installed; the result is not used.
                        WhitelistCheck.isPackageInstalled((this.context != null ? this.context.getPackageManager() : null), "com.whatsapp");

                        // The authority is derived from the context and sent as an extra; with no
                        // context it is null.
                        String authority = this.context != null ? StickerProviderAuthority.of(this.context) : null;

                        final Intent intent = new Intent();
                        intent.setAction("com.whatsapp.intent.action.ENABLE_STICKER_PACK");

                        // The extra keys come from fields declared after this method; instance
                        // field initializers run at construction, so they are set before any call
                        // arrives.
                        intent.putExtra(packIdentifierExtra, stickerPack.identifier);
                        intent.putExtra(packAuthorityExtra, authority);
                        intent.putExtra(packNameExtra, stickerPack.name);

                        try {
                            if (this.activity != null) {
                                // addRequestCode tags the launch so onActivityResult can recognise
                                // the reply; with no attached activity nothing is launched and the
                                // outer catch answers the call.
                                this.activity.startActivityForResult(Intent.createChooser(intent, "ADD Sticker"), this.addRequestCode);
                            } else {
                                throw new StickerPackException("FAILED", "Sticker pack not added: no activity is attached.");
                            }
                        } catch (final ActivityNotFoundException e) {
                            // A device with no handler for the intent gets a FAILED error with an
                            // update hint, which the outer catch reports.
                            throw new StickerPackException("FAILED", "Sticker pack not added. If you'd like to add it, make sure you update to the latest version of WhatsApp.");
                        }
                    } catch (StickerPackException e) {
                        // Passes the exception's code and message to Dart, with no details object.
                        result.error(e.errorCode, e.getMessage(), null);
                    }
                    return;
                default:
                    break;
            }
        }

        result.notImplemented();
    }

    /**
     * Keys for the pack identifier, authority and name extras placed on the add-pack intent.
     */
    public final String packIdentifierExtra = "sticker_pack_id";

    public final String packAuthorityExtra = "sticker_pack_authority";

    public final String packNameExtra = "sticker_pack_name";

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // Only the activity reference and the channel handler are cleared. channel must already be
        // set by onAttachedToEngine, or setMethodCallHandler throws NullPointerException.
        this.activity = null;

        this.channel.setMethodCallHandler(null);
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        // Keeps the activity for launching the chooser and registers for results so
        // onActivityResult receives the add-pack outcome.
        this.activity = binding.getActivity();
        binding.addActivityResultListener(this);
    }

    /**
     * A configuration change detaches the old activity and attaches the re-created one like a
     * first attachment; a detached activity is not kept.
     */
    @Override
    public void onDetachedFromActivityForConfigChanges() {
        onDetachedFromActivity();
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        onAttachedToActivity(binding);
    }

    @Override
    public void onDetachedFromActivity() {
        this.activity = null;
    }

    /**
     * Maps the add-pack outcome onto the stored reply. Results with another request code are left
     * to the other listeners, and the stored reply waits for its own result.
     */
    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // ThreadLocal get only sees a value set on this same thread; when none is found, result is
        // null and no reply is sent, though the switch still runs.
        try {
            // Gets the latest result sender added to the local thread.
            MethodChannel.Result result = this.pendingResult.get();

            if (requestCode == this.addRequestCode) {
                switch (resultCode) {
                    // The sticker pack has been added successfully.
                    case Activity.RESULT_OK:
                        if (data != null) {
                            BaseBundle extras = data.getExtras();

                            // add_successful takes precedence over already_added when both extras
                            // are present, because it is tested first.
                            if (extras != null && extras.containsKey("add_successful")) {
                                if (result != null) {
                                    result.success("add_successful");
                                }
                            } else if (extras != null && extras.containsKey("already_added")) {
                                if (result != null) {
                                    // already_added is reported as an error, with that string as
                                    // both code and message.
                                    result.error("already_added", "already_added", "");
                                }
                            } else {
                                if (result != null) {
                                    // RESULT_OK with neither known extra, or with no data at all,
                                    // still counts as a plain success reply.
                                    result.success("success");
                                }
                            }
                        } else {
                            if (result != null) {
                                result.success("success");
                            }
                        }

                        break;
                    // The user canceled the operation.
                    case Activity.RESULT_CANCELED:
                        if (data != null) {
                            // Collects the validation error.
                            String validationError = data.getStringExtra("validation_error");

                            if (validationError != null) {
                                if (result != null) {
                                    // A validation_error extra turns a cancel into an error
                                    // carrying that message; a cancel without it, or without data,
                                    // is reported as cancelled.
                                    result.error("error", validationError, "");
                                }
                            } else {
                                if (result != null) {
                                    result.error("cancelled", "cancelled", "");
                                }
                            }
                        } else {
                            if (result != null) {
                                result.error("cancelled", "cancelled", "");
                            }
                        }

                        break;
                    // Unknown result.
                    default:
                        if (result != null) {
                            // Any other result code is answered as success with the value unknown
                            // rather than as an error.
                            result.success("unknown");
                        }

                        break;
                }
            }
        } finally {
            // Removes the sender object from the local thread once its result has come.
            if (requestCode == this.addRequestCode) {
                this.pendingResult.remove();
            }
        }

        // Only the add-pack result is reported as handled.
        return requestCode == this.addRequestCode;
    }
}
