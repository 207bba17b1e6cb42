package net.jalvatec.profile.contactus.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.google.gson.JsonObject;

import lib.core.data.UpdateRepository;

import net.jalvatec.common.resource.ErrorResource;
import net.jalvatec.common.resource.Resource;
import net.jalvatec.common.resource.SuccessResource;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** Sends the user's message to the support team, under the signed-in user's phone. */
public class ContactUsViewModel extends ViewModel {
    interface ContactUsService {
        @POST("/contactus/v1/messages")
        Call<JsonObject> sendMessage(@Body JsonObject message);
    }

    private final UpdateRepository updateRepository;
    private final ContactUsService service;

    public ContactUsViewModel(UpdateRepository updateRepository) {
        this.updateRepository = updateRepository;
        String baseUrl = updateRepository.getSettings().getBaseUrl();
        service = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ContactUsService.class);
    }

    public LiveData<Resource<Void>> sendMessage(String body) {
        JsonObject message = new JsonObject();
        message.addProperty("phone", updateRepository.getString("user_phone"));
        message.addProperty("title", "Bug report");
        message.addProperty("body", body);
        MutableLiveData<Resource<Void>> result = new MutableLiveData<>();
        service.sendMessage(message).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                result.postValue(response.isSuccessful() ? new SuccessResource<>(null) : new ErrorResource<>(response.message()));
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                result.postValue(new ErrorResource<>(t.getMessage()));
            }
        });
        return result;
    }
}
