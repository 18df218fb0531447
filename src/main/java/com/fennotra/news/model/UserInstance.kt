/*
 * Holds one user's account profile, decoded and encoded with kotlinx.serialization, with
 * snake_case keys mapped onto the properties. Most flags have private setters, so outside code
 * reads them but cannot change them. The nested AuthenticationConfig lists the sign-in backends,
 * and each backend turns its raw provider string into an IdpProvider.
 */
package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserInstance(val isNewUser: Boolean = false) {

    val authenticationconfig = AuthenticationConfig()

    @SerialName("custom_live_chat_id")
    var customLiveChatId: String? = null
        private set

    @SerialName("custom_support_url")
    val customSupportUrl: String = ""
        get() = if (field.isBlank()) "https://support.example/" else field

    @SerialName("domain_name")
    val domainName: String = ""

    @SerialName("user_email")
    val email: String = ""

    @SerialName("group_deactivated")
    var groupDeactivated: Boolean = false
        private set

    @SerialName("has_zendesk_chat_enabled")
    var hasZendeskChatEnabled: Boolean = false
        private set

    @SerialName("image_url")
    val imageUrl: String = ""

    @SerialName("is_deactivated")
    var isDeactivated: Boolean = false
        private set

    @SerialName("is_expired")
    var isExpired: Boolean = false
        private set

    @SerialName("is_password_set")
    val isPasswordSet = true

    @SerialName("is_whitelabeled")
    var isWhitelabeled: Boolean = false
        private set

    val name: String = ""

    @SerialName("organization_deactivated")
    var organizationDeactivated: Boolean = false
        private set

    val slug: String = ""

    @SerialName("theme_id")
    var themeId = 0
        private set

    /**
     * Unlike the other mutable flags, this setter is public, so callers can assign it after
     * decoding.
     */
    @SerialName("saved_id")
    var savedId: String? = null

    /**
     * Maps each backend in authenticationconfig to its parsed provider and keeps the backends'
     * order, so duplicate providers are kept too.
     */
    val providers = authenticationconfig.activeBackends.map { it.provider }

    @Serializable
    data class AuthenticationConfig(
        @SerialName("active_backends")
        val activeBackends: List<ActiveBackend> = emptyList()
    )

    @Serializable
    data class ActiveBackend(
        @SerialName("idp_button_text")
        val idpButtonText: String = "",
        @SerialName("idp_id")
        val idpId: String = "",
        @SerialName("idp_login_url")
        val idpLoginUrl: String? = null,
        @SerialName("idp_provider")
        val idpProvider: String = ""
    ) {
        /**
         * The provider is parsed when the backend is built, so an idpProvider of "saml" gives
         * SAML.
         */
        val provider: IdpProvider = IdpProvider.fromString(idpProvider)
    }

    @Serializable
    enum class IdpProvider {
        VOXY_AUTHENTICATION, SMS_AUTHENTICATION, SAML, OAUTH2, PARTNER_API_AUTH, LTI_V_1_3, TERRA;

        companion object {
            /**
             * Upper-cases the input, then checks substrings in a fixed order, and the first match
             * wins. For example, "terra_saml" gives TERRA, "lti1.3" gives LTI_V_1_3, and an empty
             * or unmatched string gives VOXY_AUTHENTICATION.
             */
            fun fromString(stringValue: String): IdpProvider {
                val uppercaseString = stringValue.uppercase()
                return when {
                    uppercaseString.contains("TERRA") -> TERRA
                    uppercaseString.contains("SMS_AUTHENTICATION") -> SMS_AUTHENTICATION
                    uppercaseString.contains("SAML") -> SAML
                    uppercaseString.contains("OAUTH2") -> OAUTH2
                    uppercaseString.contains("PARTNER_API_AUTH") -> PARTNER_API_AUTH
                    uppercaseString.contains("LTI") -> LTI_V_1_3
                    else -> {
                        VOXY_AUTHENTICATION
                    }
                }
            }
        }
    }
}
