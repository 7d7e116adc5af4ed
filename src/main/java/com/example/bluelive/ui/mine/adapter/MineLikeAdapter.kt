package com.example.bluelive.ui.mine.adapter

import com.example.bluelive.ui.video.adapter.VideoHobbyListAdapter

/** The hobby chips of the mine and nearby screens are the video list's hobby adapter under another name. */
typealias MineLikeAdapter = VideoHobbyListAdapter
