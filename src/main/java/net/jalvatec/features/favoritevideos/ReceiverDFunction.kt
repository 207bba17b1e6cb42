package net.jalvatec.features.favoritevideos
