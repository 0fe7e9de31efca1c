<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>RoamDetailAction: success</title></head>
<body><h1>RoamDetailAction: success</h1>
<%@ include file="/pages/wtt/common/actionProperties.jspf" %>
</body></html>
