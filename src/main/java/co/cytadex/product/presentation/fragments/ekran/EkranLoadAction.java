package co.cytadex.product.presentation.fragments.ekran;

import androidx.compose.runtime.g1_2;

import app.navigation.model.EkranNavigationModel;
import app.result2.UnitValue;

import com.jalvatec.kmp.product.presentation.EkranViewModel;

import functions.ZeroArgFunction;

/**
 * Sends a discount action for the panel's content token, using the current input text.
 */
public final class EkranLoadAction implements ZeroArgFunction {
    public final EkranNavigationModel panelModel;
    public final boolean isActive;
    public final EkranViewModel ekranViewModel;
    public final g1_2 selectedState;
    public final g1_2 inputState;

    public EkranLoadAction(EkranNavigationModel panelModel, boolean isActive, EkranViewModel ekranViewModel, g1_2 selectedState, g1_2 inputState) {
        this.panelModel = panelModel;
        this.isActive = isActive;
        this.ekranViewModel = ekranViewModel;
        this.selectedState = selectedState;
        this.inputState = inputState;
    }

    @Override
    public final Object invoke() {
        String contentToken = panelModel.contentToken;
        // Without a token, selectedState is left unchanged and the view model is not called.
        if (contentToken != null) {
            boolean active = isActive;
            Boolean boxed = active;
            // The flag is set before the view model is called. inputState is read at invoke time
            // and must hold a String or null.
            selectedState.setValue(boxed);
            String value = (String) inputState.getValue();
            ekranViewModel.processDiscountAction(contentToken, value, active);
        }
        return UnitValue.INSTANCE;
    }
}
