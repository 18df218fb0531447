package com.fennotra.news.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A resource as the catalog lists it. */
@Serializable
class CatalogResource(
    @SerialName("object_id") val objectId: String? = null
)
