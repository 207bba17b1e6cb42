/*
 * Posts a bug report as JSON through a Retrofit ConfigApi built on the configured base URL. Each
 * sendMessage call makes its own request and returns a new LiveData, which receives one Resource
 * when the call ends.
 */
package net.jalvatec.profile.contactus.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import java.util.Collections;

import lib.core.data.UpdateRepository;

import net.jalvatec.Utils;
import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;
import net.jalvatec.infrastructure.model.ResponseDto;
import net.jalvatec.infrastructure.network.api.ConfigApi;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** Sends the user's bug report to the version's server (ConfigApi's commitMobileBugReport), with the app and device. */
public class ContactUsViewModel extends ViewModel {
    private final ConfigApi service;

    public ContactUsViewModel(UpdateRepository updateRepository) {
        String baseUrl = updateRepository.getSettings().getBaseUrl();
        // A slash is added because Retrofit rejects a base URL without a trailing one.
        service = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ConfigApi.class);
    }

    public LiveData<Resource<Void>> sendMessage(String body) {
        JsonObject report = new JsonObject();
        report.addProperty("description", body);
        // Every field is a string. The app version is the fixed number 146, and the API level is
        // the device's SDK_INT, for example "34".
        report.addProperty("android_app_version", String.valueOf(146));
        report.addProperty("device_model", Utils.getDeviceName());
        report.addProperty("api_version", String.valueOf(android.os.Build.VERSION.SDK_INT));
        MutableLiveData<Resource<Void>> result = new MutableLiveData<>();
        // No extra headers are sent, and the JSON text goes as the request body.
        service.commitBugReport(Collections.emptyMap(), RequestBody.create(MediaType.get("application/json"), report.toString()))
                .enqueue(new Callback<ResponseDto>() {
            @Override
            public void onResponse(Call<ResponseDto> call, Response<ResponseDto> response) {
                // Any 2xx status counts as sent without the body being read. Otherwise, the
                // message is the HTTP reason phrase.
                result.postValue(response.isSuccessful() ? new SuccessResource<>(null) : new ErrorResource<>(response.message()));
            }

            @Override
            public void onFailure(Call<ResponseDto> call, Throwable t) {
                // A network failure posts the throwable's message, which may be null.
                result.postValue(new ErrorResource<>(t.getMessage()));
            }
        });
        return result;
    }
}
