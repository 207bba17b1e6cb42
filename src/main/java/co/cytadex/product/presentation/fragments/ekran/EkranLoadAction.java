/*
 * When invoked, starts a discount action for the panel's content token. It records the captured
 * active flag in selectedState, reads the current text from inputState, and passes the token, text
 * and flag to EkranViewModel.processDiscountAction.
 */
package co.cytadex.product.presentation.fragments.ekran;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

import app.navigation.model.EkranNavigationModel;

import com.jalvatec.kmp.product.presentation.EkranViewModel;


public final class EkranLoadAction implements Function0 {
    public final EkranNavigationModel panelModel;
    public final boolean isActive;
    public final EkranViewModel ekranViewModel;
    public final MutableState selectedState;
    public final MutableState inputState;

    public EkranLoadAction(EkranNavigationModel panelModel, boolean isActive, EkranViewModel ekranViewModel, MutableState selectedState, MutableState inputState) {
        this.panelModel = panelModel;
        this.isActive = isActive;
        this.ekranViewModel = ekranViewModel;
        this.selectedState = selectedState;
        this.inputState = inputState;
    }

    @Override
    public final Object invoke() {
        String contentToken = panelModel.getContentToken();
        // Without a content token nothing happens, not even the update of selectedState.
        if (contentToken != null) {
            boolean active = isActive;
            Boolean boxed = active;
            selectedState.setValue(boxed);
            // inputState must hold a String or null, since any other value fails this cast.
            String value = (String) inputState.getValue();
            ekranViewModel.processDiscountAction(contentToken, value, active);
        }
        return Unit.INSTANCE;
    }
}
