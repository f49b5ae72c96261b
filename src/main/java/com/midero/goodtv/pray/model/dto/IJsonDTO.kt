/*
 * Marker interface with no members; ContentDTO, ErrorDTO and LoginDTO implement it as a common
 * type.
 */
package com.midero.goodtv.pray.model.dto

interface IJsonDTO
